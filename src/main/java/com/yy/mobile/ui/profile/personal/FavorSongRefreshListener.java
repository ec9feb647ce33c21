/*
 * Serves two hosts, like FavorSongLoadListener. Before loading it resets pageNo to 1 and sets the
 * host's flag: clearOnLoad on the activity, needRefresh on the fragment.
 */
package com.yy.mobile.ui.profile.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull-to-refresh on the liked videos: loads page 1 again and replaces the list. */
final class FavorSongRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final FavorSongActivity activity;
    private final FavorSongFragment fragment;

    FavorSongRefreshListener(FavorSongActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    FavorSongRefreshListener(FavorSongFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity != null) {
            // Page and flag are set before the load call so the load already sees page 1; after
            // scrolling to page 3, for example, a pull starts again from page 1.
            activity.pageNo = 1;
            activity.clearOnLoad = true;
            activity.reload();
        } else {
            fragment.pageNo = 1;
            fragment.needRefresh = true;
            fragment.refreshList();
        }
    }
}
