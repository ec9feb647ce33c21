package com.yy.mobile.ui.sharpgirls;

import android.view.View;

/**
 * Finishes the photo viewer activity when its close view is clicked. No other state is saved or
 * cleared here.
 */
final class PhotoCloseClickListener implements View.OnClickListener {

    private final SharpGirlsPhotoActivity activity;

    PhotoCloseClickListener(SharpGirlsPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
