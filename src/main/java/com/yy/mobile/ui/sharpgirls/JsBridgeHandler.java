/*
 * Moves bridge callbacks onto the activity's UI thread. Results go through JsResultRunnable to the
 * chrome client's handleBackAction, and handler calls go by name to PopActionRunnable.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;

import com.yy.mobile.ui.utils.js.bridge.BridgeResultCallback;
import com.yy.mobile.util.log.Logger2;

final class JsBridgeHandler implements BridgeResultCallback {
    final WebViewFragment fragment;
    final BaseChromeClient chromeClient;

    JsBridgeHandler(WebViewFragment fragment, BaseChromeClient basechromeclient) {
        this.fragment = fragment;
        chromeClient = basechromeclient;
    }

    @Override
    public final void onResult(Object obj) {
        Activity activity = fragment.getActivity();
        activity.runOnUiThread(new JsResultRunnable(this, obj));
    }

    @Override
    public final void onHandlerCall(String s, String s1) {
        // The callback id is only logged; just the handler name is passed on.
        Logger2.warn(this, (new StringBuilder("webdev, callbackId = ")).append(s).append(", handlerName = ").append(s1).toString());
        Activity activity1 = fragment.getActivity();
        activity1.runOnUiThread(new PopActionRunnable(this, s1));
    }
}
