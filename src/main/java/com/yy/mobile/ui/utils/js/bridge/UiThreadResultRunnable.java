/*
 * Posted to the main thread to pass a JSON result on to the channel's listener.
 */
package com.yy.mobile.ui.utils.js.bridge;


import org.json.JSONObject;

/** Hands a bridge result, on the UI thread, to the screen's WebUiCallback (JSON results only). */
final class UiThreadResultRunnable implements Runnable {
    final UiThreadCallback callback;
    final Object result;

    UiThreadResultRunnable(UiThreadCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Results that are not JSON are dropped silently, and so is a result for a released
        // channel, whose listener is null.
        if (result instanceof JSONObject && callback.channel.getListener() != null) {
            callback.channel.getListener().onJsonResult((JSONObject) result);
        }
    }
}
