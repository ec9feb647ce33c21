/*
 * JavaScriptInterface keys modules by moduleName, and a later module replaces one of the same
 * name. It calls invoke on the main thread and calls release once when it is released itself.
 */
package com.yy.mobile.util.javascript;

/**
 * One named group of calls that a page makes through JavaScriptInterface ("AndroidJSInterfaceV2").
 * invoke answers with a JSON text (or null), which the page gets back as the call's result.
 */
public interface ApiModule {
    String moduleName();

    String invoke(String method, String params);

    void release();
}
