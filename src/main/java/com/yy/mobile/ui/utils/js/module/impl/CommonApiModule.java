/*
 * Shows a short toast for the page. One shared instance serves all callers; invoke parses the text
 * and posts the toast to the main thread.
 */
package com.yy.mobile.ui.utils.js.module.impl;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.javascript.ApiModule;

import org.json.JSONObject;

/** Module "common": a short message for the user ("toast": text). */
public class CommonApiModule implements ApiModule {
    /**
     * Holds no per-screen state, which is why release has nothing to clear.
     */
    private static final CommonApiModule instance = new CommonApiModule();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CommonApiModule getInstance() {
        return instance;
    }

    @Override
    public String moduleName() {
        return "common";
    }

    @Override
    public String invoke(String method, String args) {
        if (!"toast".equals(method)) {
            return "";
        }
        try {
            // Args that aren't a JSON object end in the catch, so no toast is shown; a missing
            // text field gives an empty toast.
            final String text = new JSONObject(args).optString("text");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The application context lets the toast outlive the calling screen.
                    Toast.makeText(AppContextHolder.getInstance().getAppContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @Override
    public void release() {
    }
}
