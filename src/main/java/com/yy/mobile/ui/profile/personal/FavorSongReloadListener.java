package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** Reload in the list's status row of FavorSongFragment: asks the current page again. */
final class FavorSongReloadListener implements View.OnClickListener {
    private final FavorSongFragment fragment;

    FavorSongReloadListener(FavorSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshList();
    }
}
