/*
 * Broadcast receiver holding a MainActivity reference; onReceive does not read the context or
 * intent and writes only a fixed debug log line.
 */
package com.yy.mobile.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.util.log.Logger2;

final class HomeBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    HomeBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger2.d(this, "jdoe, intent");
    }
}
