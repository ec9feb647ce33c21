/*
 * Ends the pull-to-refresh indicator of the fragment held by the PullRefreshListener that created
 * this runnable.
 */
package com.yy.mobile.ui.sharpgirls;

final class OwnerRefreshRunnable implements Runnable {
    final PullRefreshListener owner;

    OwnerRefreshRunnable(PullRefreshListener pullrefreshlistener) {
        owner = pullrefreshlistener;
    }

    public final void run() {
        owner.fragment.pullToRefreshWebView.onRefreshComplete();
    }
}
