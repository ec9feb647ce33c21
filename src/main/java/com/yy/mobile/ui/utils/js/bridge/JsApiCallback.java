/*
 * Gets either the result or an error of one bridge call.
 */
package com.yy.mobile.ui.utils.js.bridge;

/** Takes the answer to a bridge call. */
public interface JsApiCallback {
    void onResult(Object result);

    void onError(String errorMessage, String errorMessageDetail);
}
