package com.yy.mobile.ui.profile.personal;

/** No answer 6 s after the liked-videos request (FavorSongActivity): ends the pull and offers a reload. */
final class FavorSongTimeoutRunnable implements Runnable {
    private final FavorSongActivity activity;

    FavorSongTimeoutRunnable(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
        activity.showReload();
    }
}
