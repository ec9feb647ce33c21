package com.yy.mobile.util.javascript.bridge;

/**
 * What a page's JavaScript hands back to the screen that opened it: a method name and its
 * parameters as JSON.
 */
public interface JavascriptCallback {
    void invokeCallback(String method, String params);
}
