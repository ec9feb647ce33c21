/*
 * When run, sets MainActivity's discoveryRedDot view to GONE, and does nothing if that field is
 * null.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class HideDisplayRunnable implements Runnable {
    final MainActivity activity;

    HideDisplayRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.discoveryRedDot != null) {
            activity.discoveryRedDot.setVisibility(View.GONE);
        }
    }
}
