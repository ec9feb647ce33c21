package com.yy.mobile.ui.profile.personal;

import android.app.Activity;
import android.view.View;

/** The title bar's back button of FavorSongActivity (and RecordActivity): closes the page. */
class FavorSongBackClick implements View.OnClickListener {
    private final Activity activity;

    FavorSongBackClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
