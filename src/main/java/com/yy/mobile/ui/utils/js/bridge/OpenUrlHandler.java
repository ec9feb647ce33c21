/*
 * Handles a web page's request to open a URL: handleRequest reads the "url" string from the JSON
 * object it is given and hands it, with the activity held here, to ActivityNavigator.openUrl.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;

import org.json.JSONObject;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;

/**
 * Open Url
 */
final class OpenUrlHandler implements JsApiHandler {

    final ApiChannel channel;
    final Activity activity;

    OpenUrlHandler(ApiChannel channel, Activity activity) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public final void handleRequest(Object data, JsApiCallback callback) {
        // Data that is not a JSONObject, or lacks "url", throws and is only logged. The callback
        // is never invoked on either path.
        try {
            String url = ((JSONObject) data).getString("url");
            ActivityNavigator.openUrl(activity, url);
        } catch (Exception e) {
            Logger2.exception(this, e);
        }
    }

}
