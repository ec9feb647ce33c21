/*
 * Posted with a 500 ms delay while the today activity is still loading. It tells the activity's
 * loader that the pending load has completed.
 */
package com.yy.mobile.ui.shenqu;

final class LoadMoreDelayRunnable implements Runnable {
    final TodayLoadMoreListener owner;

    LoadMoreDelayRunnable(TodayLoadMoreListener todayLoadMoreListener) {
        this.owner = todayLoadMoreListener;
    }

    @Override
    public final void run() {
        this.owner.activity.loader.onLoadComplete();
    }
}
