/*
 * Pairs a WebViewFragment with an activity; the activity reference is not final and can be
 * replaced.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;

final class ActivityHolder {
    final WebViewFragment fragment;
    Activity activity;

    public ActivityHolder(WebViewFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
}
