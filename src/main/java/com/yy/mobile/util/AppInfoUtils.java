/*
 * Queries PackageManager about the app's own package: version data through packageInfo, and the
 * channel from the manifest meta-data.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the installed app from its package and manifest. */
public class AppInfoUtils {
    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The package queried is always the app's own, so a failed lookup becomes an unchecked
            // exception instead of a checked one that every caller would have to handle.
            throw new IllegalStateException(e);
        }
    }

    /** The distribution channel named by the manifest meta-data "CHANNEL", or "" without one. */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. toString also
            // covers a channel stored as a number, e.g. 100 read back as an Integer gives "100".
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Unlike packageInfo, a failed lookup here gives "" and not an exception.
            return "";
        }
    }

    /** The build number, which is the versionCode. */
    public static int getSvnBuildVersion(Context context) {
        return packageInfo(context).versionCode;
    }
}
