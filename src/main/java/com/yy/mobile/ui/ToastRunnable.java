/*
 * Runnable wrapper around the activity's toast method, so code that posts it to the activity's
 * thread can raise a toast there.
 */
package com.yy.mobile.ui;

import android.widget.Toast;

/**
 * Shows a toast of the activity from its own thread.
 */
final class ToastRunnable implements Runnable {
    final BaseActivity activity;
    final String text;

    ToastRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // The duration is fixed at LENGTH_SHORT; callers cannot choose it.
        activity.toast(text, Toast.LENGTH_SHORT);
    }
}
