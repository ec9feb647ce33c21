/*
 * Sets the static MainActivity.isFinish flag when run; the flag is static, so every MainActivity
 * instance shares it.
 */
package com.yy.mobile.ui.home;

final class ClearFlagRunnable implements Runnable {
    final MainActivity activity;

    ClearFlagRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.isFinish = true;
    }
}
