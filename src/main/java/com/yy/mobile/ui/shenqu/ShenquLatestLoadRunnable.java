/*
 * Posted by the load-more listener after a refused load, ends the fragment's loading status.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquLatestLoadRunnable implements Runnable {
    final ShenquLatestLoadMoreListener loadListener;

    ShenquLatestLoadRunnable(ShenquLatestLoadMoreListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public final void run() {
        this.loadListener.fragment.statusHelper.onLoadComplete();
    }
}
