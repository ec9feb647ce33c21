/*
 * Wraps a Context to read the installed package's version through AppInfoUtils and the signed-in
 * user's id from the auth core. Nothing is cached: every call asks the package manager or the auth
 * core again.
 */
package com.yy.mobile.util;

import android.content.Context;

import com.garvato.core.CoreManager;

/** The app version and the signed-in account, for building requests. */
public class AccountUtils {
    private final Context context;

    private AccountUtils(Context context) {
        this.context = context;
    }

    public static AccountUtils getInstance(Context context) {
        // There is no singleton here; each call makes a new wrapper around the given context.
        return new AccountUtils(context);
    }

    public static AccountUtils from(Context context) {
        return getInstance(context);
    }

    public static VersionInfo getVersionInfo(Context context) {
        return new VersionInfo(AppInfoUtils.packageInfo(context).versionName);
    }

    public static int getVersionCode(Context context) {
        return AppInfoUtils.packageInfo(context).versionCode;
    }

    public static int getPatchVersion(Context context) {
        return getVersionInfo(context).patch;
    }

    public String getVersionName() {
        return AppInfoUtils.packageInfo(context).versionName;
    }

    /** "major.minor.patch". */
    public String getVersion() {
        return getVersionInfo(context).getVersion();
    }

    public long getUserId() {
        return CoreManager.getAuthCore().getUserId();
    }

    /** Keys preferences kept apart for each account. */
    public String getAccountKey() {
        // The user id is read from the auth core on every call, so the key follows whoever is
        // signed in at that moment, e.g. id 12345 gives "12345".
        return String.valueOf(getUserId());
    }
}
