/*
 * Runnable for a list-loading timeout that serves either FavorSongActivity or FavorSongFragment;
 * whichever host the constructor received gets its pull-to-refresh ended and its reload view
 * shown.
 */
package com.yy.mobile.ui.profile.personal;

/**
 * No answer after the liked-videos request (10 s in FavorSongFragment, 6 s in FavorSongActivity):
 * ends the pull and offers a reload.
 */
class FavorSongTimeoutTask implements Runnable {
    private final FavorSongActivity activity;
    private final FavorSongFragment fragment;

    FavorSongTimeoutTask(FavorSongActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    FavorSongTimeoutTask(FavorSongFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each constructor sets exactly one host and leaves the other null, so a null activity
        // means the fragment path runs.
        if (activity != null) {
            activity.listView.onRefreshComplete();
            activity.showReload();
        } else {
            fragment.listView.onRefreshComplete();
            fragment.showReload();
        }
    }
}
