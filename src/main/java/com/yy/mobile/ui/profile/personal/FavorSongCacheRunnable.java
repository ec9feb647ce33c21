package com.yy.mobile.ui.profile.personal;

/** Offline, no request goes out (FavorSongActivity): the pull indicator is ended shortly after. */
final class FavorSongCacheRunnable implements Runnable {
    private final FavorSongActivity activity;

    FavorSongCacheRunnable(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
