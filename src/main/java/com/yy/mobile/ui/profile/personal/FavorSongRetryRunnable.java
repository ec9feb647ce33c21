/*
 * Runnable that only calls checkNetToast on the activity, doing for the activity what
 * FavorSongDelayedLoadTask does for the fragment.
 */
package com.yy.mobile.ui.profile.personal;

/** Offline with the cached list shown (FavorSongActivity): tells the user the network is unavailable. */
final class FavorSongRetryRunnable implements Runnable {
    private final FavorSongActivity activity;

    FavorSongRetryRunnable(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkNetToast();
    }
}
