/*
 * Thin static wrappers that pass their arguments straight on to ActivityNavigator, which does all
 * the navigation.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Short names some screens use for ActivityNavigator's routes; each hands on to the one there.
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    /**
     * sid, ssid and from go through unchanged.
     */
    public static void toChannel(Activity activity, long sid, long ssid, String from) {
        ActivityNavigator.openChannelAccess(activity, sid, ssid, from);
    }

    public static void toUserInfo(Activity activity, long uid) {
        ActivityNavigator.openUserInfo(activity, uid);
    }

    public static void toLogin(Context context) {
        ActivityNavigator.toLogin(context);
    }

    /**
     * toWebPage and openWebPage make the same call, so either name opens the page with the given
     * title.
     */
    public static void toWebPage(Activity activity, String url, String title) {
        ActivityNavigator.openWebPageWithTitle(activity, url, title);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        ActivityNavigator.openWebPageWithTitle(activity, url, title);
    }
}
