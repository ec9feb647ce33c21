/*
 * Calls loadFirstPage with false and the fragment's current view, so page 1 is asked for again
 * while the pull-to-refresh header is already showing. Nothing is done with refreshView here.
 */
package com.yy.mobile.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull down on the home list: page 1 is loaded again, without the loading view. */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HomeFragment fragment;

    PullRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFirstPage(false, fragment.getView());
    }
}
