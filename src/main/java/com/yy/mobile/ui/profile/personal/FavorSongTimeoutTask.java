package com.yy.mobile.ui.profile.personal;

/** No answer 10 s after the liked-videos request (FavorSongFragment): ends the pull and offers a reload. */
final class FavorSongTimeoutTask implements Runnable {
    private final FavorSongFragment fragment;

    FavorSongTimeoutTask(FavorSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
        fragment.showReload();
    }
}
