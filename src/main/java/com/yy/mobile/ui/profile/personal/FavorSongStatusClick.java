package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** Retry in the list's status row of FavorSongActivity: asks the current page again. */
final class FavorSongStatusClick implements View.OnClickListener {
    private final FavorSongActivity activity;

    FavorSongStatusClick(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reload();
    }
}
