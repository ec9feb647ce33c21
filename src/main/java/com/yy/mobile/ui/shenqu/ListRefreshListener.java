/*
 * Answers a pull-down by asking ShenquCore for the current work's detail again, then runs the
 * fragment's network check.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down on the detail list: the work's detail again, which reloads the anchor's works.
 */
final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ShenquDetailFragment fragment;

    ListRefreshListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        CoreManager2.getCore(ShenquCore.class).queryShenquInfo(fragment.shenquId);
        // The request is already sent by the time the check runs, and it goes out whatever the
        // check returns.
        fragment.checkNetToast();
    }
}
