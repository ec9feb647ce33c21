package com.yy.mobile.ui.gallery;

import android.view.View;

/** The title bar's back button: closes the photo detail screen. */
final class TitleBackClick implements View.OnClickListener {
    private final GalleryAnchorDetailActivity activity;

    TitleBackClick(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
