/*
 * Exposes five page requests as module "ui". invoke parses the arguments at once, returns an empty
 * string, and later runs the matching listener call; release cuts both activity and listener.
 */
package com.yy.mobile.ui.utils.js.module.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.ui.utils.js.listener.ApiListener;
import com.yy.mobile.util.javascript.ApiModule;

import org.json.JSONObject;

/**
 * Module "ui": the page asks its screen for a login ("login"), a new height ("setHeight"), a
 * native action ("callMethod"), a JSON message ("sendJson") or to close ("finish"); handed to the
 * screen's ApiListener on the main thread.
 */
public class ActivityApiModule implements ApiModule {
    private Activity activity;
    private ApiListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActivityApiModule(Activity activity, ApiListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public String moduleName() {
        return "ui";
    }

    @Override
    public String invoke(final String method, String args) {
        final JSONObject json;
        try {
            // Null or empty args stand for {}; args that aren't JSON return "" and nothing is
            // posted.
            json = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
        } catch (Exception e) {
            return "";
        }
        // The request runs later on the main thread, whatever thread invoke was called on, so the
        // answer to the page is always empty.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is checked when the request runs, not when it is posted, so a
                // release in between drops the request.
                if (listener == null) {
                    return;
                }
                if ("login".equals(method)) {
                    listener.onLoginRequired();
                } else if ("setHeight".equals(method)) {
                    listener.onHeightChanged(json);
                } else if ("callMethod".equals(method)) {
                    listener.onCallMethod(json);
                } else if ("sendJson".equals(method)) {
                    listener.onJsonResult(json);
                } else if ("finish".equals(method) && activity != null) {
                    activity.finish();
                }
            }
        });
        return "";
    }

    @Override
    public void release() {
        activity = null;
        listener = null;
    }
}
