/*
 * Handles the pull-down gesture on the new/hot list by starting a fresh request from the first
 * page.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShenquNewHotRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquNewHotListFragment fragment;

    ShenquNewHotRefreshListener(ShenquNewHotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.clearOnLoad = true;
        // The page must be reset before requestPage reads pageNo.
        ShenquNewHotListFragment.resetPage(this.fragment);
        ShenquNewHotListFragment.requestPage(this.fragment, this.fragment.pageNo);
        this.fragment.checkNetToast();
    }

    /**
     * Pull-up does nothing here.
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
