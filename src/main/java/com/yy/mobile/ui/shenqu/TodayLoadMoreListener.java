/*
 * Connects the list's load-more trigger to the today activity. shouldLoadData allows a load only
 * while the activity is not already loading. Otherwise it refuses and posts a
 * LoadMoreDelayRunnable 500 ms later to complete the loader. onLoadData marks the request as not a
 * refresh, queries today's items and redraws the items already held.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class TodayLoadMoreListener implements LoadDataListener {
    final ShenquTodayActivity activity;

    TodayLoadMoreListener(ShenquTodayActivity shenquTodayActivity) {
        this.activity = shenquTodayActivity;
    }

    @Override
    public final void onLoadData() {
        this.activity.isRefreshing = false;
        CoreManager2.getCore(ShenquCore.class).queryTodayShenqu();
        ShenquTodayActivity.showItems(this.activity, this.activity.todayItems);
    }

    @Override
    public final boolean shouldLoadData() {
        if (!this.activity.loading) {
            return true;
        }
        new Handler().postDelayed(new LoadMoreDelayRunnable(this), 500);
        return false;
    }
}
