/*
 * Implemented once per handler name and registered on WVJSBridgeClient.
 */
package com.yy.mobile.ui.utils.js.bridge;

/** Answers one named call of the page's bridge; callback (may be null) takes the answer. */
public interface JsApiHandler {
    void handleRequest(Object data, JsApiCallback callback);
}
