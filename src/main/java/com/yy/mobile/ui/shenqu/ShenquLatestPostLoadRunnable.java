/*
 * Ends both the loading status and the pull-to-refresh animation after a request, then shows the
 * reload view when the adapter still has no items.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquLatestPostLoadRunnable implements Runnable {
    final ShenquLatestListFragment fragment;

    ShenquLatestPostLoadRunnable(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.statusHelper.onLoadComplete();
        this.fragment.listView.onRefreshComplete();
        if (this.fragment.adapter.getItems().isEmpty()) {
            this.fragment.showReload();
        }
    }
}
