package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

/**
 * Implementation to callback result on UI thread.
 */
final class UiThreadCallback implements JsApiCallback {
    final ApiChannel channel;

    UiThreadCallback(ApiChannel channel) {
        this.channel = channel;
    }

    // Post to handler.
    @Override
    public final void onResult(Object result) {
        // Results reach the page asynchronously on the handler's thread, never on the caller's
        // thread.
        channel.uiHandler.post(new UiThreadResultRunnable(this, result));
    }

    // An error reaches the page the same way, as {"error": message, "detail": detail}.
    @Override
    public final void onError(String errorMessage, String errorMessageDetail) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", errorMessage).put("detail", errorMessageDetail);
        } catch (Exception e) {
            Logger2.exception(this, e);
        }
        onResult(error);
    }

}
