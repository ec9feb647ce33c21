/*
 * Runnable holding a MainActivity reference; running it does nothing.
 */
package com.yy.mobile.ui.home;

final class NoopRunnable implements Runnable {
    final MainActivity activity;

    NoopRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
