/*
 * The outcome of a native-to-page call; ApiChannel also sends errors and a gone client to
 * onHandlerCall.
 */
package com.yy.mobile.ui.utils.js.bridge;

/**
 * Told how a native-to-page call ended: onResult with the page's answer, or onHandlerCall when the
 * page has no handler of that name (the native side then does the default).
 */
public interface BridgeResultCallback {
    void onResult(Object result);

    void onHandlerCall(String callbackId, String handlerName);
}
