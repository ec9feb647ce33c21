/*
 * Runnable whose run only calls checkNetToast on the fragment, so that notice can be posted to run
 * later rather than at once.
 */
package com.yy.mobile.ui.profile.personal;

/** Offline with the cached list shown (FavorSongFragment): tells the user the network is unavailable. */
final class FavorSongDelayedLoadTask implements Runnable {
    private final FavorSongFragment fragment;

    FavorSongDelayedLoadTask(FavorSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkNetToast();
    }
}
