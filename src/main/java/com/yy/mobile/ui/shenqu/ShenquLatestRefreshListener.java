/*
 * Handles the pull-down gesture on the latest list by starting a fresh request from the first
 * page.
 */
package com.yy.mobile.ui.shenqu;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersListView;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquLatestRefreshListener implements PullToRefreshBase.OnRefreshListener2<StickyListHeadersListView> {
    final ShenquLatestListFragment fragment;

    ShenquLatestRefreshListener(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
        // Sets clearOnLoad, the opposite of the load-more path, before anything is requested.
        this.fragment.clearOnLoad = true;
        // The page must be reset before the request, because requestLatestRank reads pageNo right
        // after.
        ShenquLatestListFragment.resetPage(this.fragment);
        CoreManager2.getCore(ShenquCore.class).reset();
        this.fragment.requestLatestRank(this.fragment.pageNo);
        this.fragment.checkNetToast();
    }

    /**
     * Pull-up does nothing here.
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
    }
}
