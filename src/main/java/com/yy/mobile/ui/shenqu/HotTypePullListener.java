/*
 * Handles pull-to-refresh on the hot-type list. Pulling down resets the shared core, re-requests
 * the main page's full ranking and lets the fragment check the network to toast. Pulling up does
 * nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * 热门类型下拉刷新事件
 */
final class HotTypePullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * ShenquHotTypeListFragment
     */
    final ShenquHotTypeListFragment fragment;

    HotTypePullListener(ShenquHotTypeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新响应
     */
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> base) {
        // The reset runs first, so the request below starts from the core's reset state.
        CoreManager2.getCore(ShenquCore.class).reset();
        fragment.requestMainPageAllRank();
        fragment.checkNetToast();
    }

    /**
     * 上拉刷新
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> base) {

    }
}
