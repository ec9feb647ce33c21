/*
 * Posted task that only ends the works list's refreshing state and leaves the status view
 * unchanged.
 */
package com.yy.mobile.ui.channel;

final class WorksStopRefreshRunnable implements Runnable {
    final WorksFragment fragment;

    WorksStopRefreshRunnable(WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshListView.onRefreshComplete();
    }
}
