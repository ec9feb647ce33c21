/*
 * Runs after being posted, so it first checks isFinishing. Only then does it switch MainActivity
 * to the page whose id is R.id.channel.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;

/** Posted by MainActivity.onShowLivingView: brings the live tab to the front. */
final class ShowLivingRunnable implements Runnable {
    final MainActivity activity;

    ShowLivingRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.goToPage(R.id.channel);
        }
    }
}
