package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** The title bar's back button of FavorSongActivity. */
final class FavorSongBackClick implements View.OnClickListener {
    private final FavorSongActivity activity;

    FavorSongBackClick(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
