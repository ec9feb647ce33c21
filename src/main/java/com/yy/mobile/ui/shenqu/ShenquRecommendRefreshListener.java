/*
 * Pull-down refresh for the recommend list; pull-up does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquRecommendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquRecommendListFragment fragment;

    ShenquRecommendRefreshListener(ShenquRecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sets shouldClear to true so the response replaces the list, then runs the fragment's
        // refresh preparation and sends the rank request for pageNo and todayDate. checkNetToast
        // runs afterwards, and the request is sent whatever it returns.
        this.fragment.shouldClear = true;
        ShenquRecommendListFragment.prepareRefresh(this.fragment);
        CoreManager2.getCore(ShenquCore.class).prepareRecommendRequest();
        ShenquRecommendListFragment shenquRecommendListFragment = this.fragment;
        ShenquRecommendListFragment.requestRank(this.fragment.pageNo, this.fragment.todayDate);
        this.fragment.checkNetToast();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
