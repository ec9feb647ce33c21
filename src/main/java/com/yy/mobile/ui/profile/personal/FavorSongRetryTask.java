/*
 * Runnable that serves two hosts: the constructor used sets exactly one of activity and fragment,
 * and run ends the pull-to-refresh on that host's listView.
 */
package com.yy.mobile.ui.profile.personal;

/** Offline, no request goes out (FavorSongFragment or FavorSongActivity): the pull indicator is ended shortly after. */
class FavorSongRetryTask implements Runnable {
    private final FavorSongActivity activity;
    private final FavorSongFragment fragment;

    FavorSongRetryTask(FavorSongActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    FavorSongRetryTask(FavorSongFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        (activity != null ? activity.listView : fragment.listView).onRefreshComplete();
    }
}
