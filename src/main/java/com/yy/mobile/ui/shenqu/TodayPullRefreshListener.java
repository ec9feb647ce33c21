/*
 * Handles a pull-down on the today list. It sets the activity's refreshing flag, clears its items,
 * queries today's items again, redraws from the activity's item list and then runs the network
 * check. Pulling up does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class TodayPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquTodayActivity activity;

    TodayPullRefreshListener(ShenquTodayActivity shenquTodayActivity) {
        this.activity = shenquTodayActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.isRefreshing = true;
        ShenquTodayActivity.clearItems(this.activity);
        CoreManager2.getCore(ShenquCore.class).queryTodayShenqu();
        ShenquTodayActivity.showItems(this.activity, this.activity.todayItems);
        this.activity.checkNetToast();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
