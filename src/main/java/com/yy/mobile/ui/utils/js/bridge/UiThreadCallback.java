package com.yy.mobile.ui.utils.js.bridge;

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

    // No errorCallback yet
    @Override
    public final void onError(String errorMessage, String errorMessageDetail) {
    }

}
