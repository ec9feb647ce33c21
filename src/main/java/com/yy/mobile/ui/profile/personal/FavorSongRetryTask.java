package com.yy.mobile.ui.profile.personal;

/** Offline, no request goes out (FavorSongFragment): the pull indicator is ended shortly after. */
final class FavorSongRetryTask implements Runnable {
    private final FavorSongFragment fragment;

    FavorSongRetryTask(FavorSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
