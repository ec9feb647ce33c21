/*
 * Pull-to-refresh handler for the new list. Pulling down sets the pull-down flag and checks the
 * head video. It then reloads data for the current data code and checks the network for a toast.
 * Pulling up does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表下拉刷新监听
 * 
 */
final class ShenquNewListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquNewListFragment fragment;

    ShenquNewListRefreshListener(ShenquNewListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before the fetch, so the load it starts is marked as a pull-down; the endless-scroll
        // loader clears the same flag.
        fragment.isPullDownRefresh = true;
        fragment.checkHasHeadVideo();
        fragment.getSubDataCode(fragment.dataCode);
        fragment.checkNetToast();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
