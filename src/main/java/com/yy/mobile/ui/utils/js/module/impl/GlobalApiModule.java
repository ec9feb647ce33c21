/*
 * Answers the script bridge's "global" module. Only the method "version" gives a result: a JSON
 * object with the versionName and versionCode that the package manager reports for the app's own
 * package. One shared instance serves every page, and since it holds no state, release has nothing
 * to free.
 */
package com.yy.mobile.ui.utils.js.module.impl;

import android.content.Context;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.javascript.ApiModule;

import org.json.JSONObject;

/** Module "global": the app's version ("version": name and code). */
public class GlobalApiModule implements ApiModule {
    private static final GlobalApiModule instance = new GlobalApiModule();

    public static GlobalApiModule getInstance() {
        return instance;
    }

    @Override
    public String moduleName() {
        return "global";
    }

    @Override
    public String invoke(String method, String args) {
        // Any other method name, null included, gets the empty string. A failed package lookup
        // also gets it, so a caller cannot tell the two apart.
        if (!"version".equals(method)) {
            return "";
        }
        try {
            Context context = AppContextHolder.getInstance().getAppContext();
            android.content.pm.PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new JSONObject().put("versionName", info.versionName).put("versionCode", info.versionCode).toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void release() {
    }
}
