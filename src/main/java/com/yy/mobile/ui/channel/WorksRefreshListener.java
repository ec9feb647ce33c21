/*
 * A pull-down on the works list requests the list again. The pull-up callback is accepted but
 * empty, so only pull-down does anything.
 */
package com.yy.mobile.ui.channel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WorksRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WorksFragment fragment;

    WorksRefreshListener(WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.requestShenquList();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
