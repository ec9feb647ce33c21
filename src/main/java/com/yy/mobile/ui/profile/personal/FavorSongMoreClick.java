/*
 * Asks SubManager for this activity's subscriptions fragment, passing Integer 0, and calls toggle
 * on it, so each tap reverses the last.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

/** The title bar's right button of FavorSongActivity: shows or hides the subscriptions panel. */
final class FavorSongMoreClick implements View.OnClickListener {
    private final FavorSongActivity activity;

    FavorSongMoreClick(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SubManager.getInstance().getSubFragment(activity, Integer.valueOf(0)).toggle();
    }
}
