/*
 * Works for either host. The constructor used sets exactly one field, and onClick calls the
 * activity's reload or else the fragment's refreshList. Neither path changes pageNo, unlike the
 * pull-to-refresh listener.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** The status view's reload tap (getLoadListener) on the liked videos: asks the current page again. */
class FavorSongLoadListener implements View.OnClickListener {
    private final FavorSongActivity activity;
    private final FavorSongFragment fragment;

    FavorSongLoadListener(FavorSongActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    FavorSongLoadListener(FavorSongFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            activity.reload();
        } else {
            fragment.refreshList();
        }
    }
}
