/*
 * A Runnable holding YY1931WorksFragment; unlike WorksReloadDelayRunnable it also calls showReload
 * after ending the refresh.
 */
package com.yy.mobile.ui.channel;

/** No list answer in time: the refresh ends and the reload view shows. */
final class WorksRequestTimeoutRunnable implements Runnable {
    final YY1931WorksFragment fragment;

    WorksRequestTimeoutRunnable(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullToRefreshListView.onRefreshComplete();
        fragment.showReload();
    }
}
