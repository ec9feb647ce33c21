/*
 * Works on the tapped view itself, so the same listener fits any guide view. The stored flag is
 * what keeps the guide from showing again later.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

import com.yy.mobile.util.pref.SharedPrefs;

/** The comment guide shows until tapped once; the tap is remembered in "publish_guide". */
final class GuideClickListener implements View.OnClickListener {
    private final GalleryAnchorDetailActivity activity;

    GuideClickListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        SharedPrefs.getInstance().putBoolean("publish_guide", true);
    }
}
