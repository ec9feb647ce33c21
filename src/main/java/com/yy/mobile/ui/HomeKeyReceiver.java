/*
 * Turns the system's close-dialogs broadcast into a home-key callback on the owning activity,
 * filtered by the action and by the reason extra.
 */
package com.yy.mobile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system dialogs closing; when the reason is the home key, the activity's homeCall runs.
 */
final class HomeKeyReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    HomeKeyReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other reasons for closing system dialogs are ignored. The constant-first equals calls
        // make a null action or a missing reason extra simply fail the check.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            activity.homeCall();
        }
    }
}
