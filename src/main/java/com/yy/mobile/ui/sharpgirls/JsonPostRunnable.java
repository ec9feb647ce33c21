/*
 * Carries a JSON result from JsCallbackHandler to WebViewFragment.handleJsResult, so it runs on
 * the fragment's handler thread rather than the caller's.
 */
package com.yy.mobile.ui.sharpgirls;

import org.json.JSONObject;

final class JsonPostRunnable implements Runnable {
    final JsCallbackHandler parent;
    final JSONObject json;

    JsonPostRunnable(JsCallbackHandler jscallbackhandler, JSONObject jsonobject) {
        parent = jscallbackhandler;
        json = jsonobject;
    }

    public final void run() {
        parent.fragment.handleJsResult(json);
    }
}
