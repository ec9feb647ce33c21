/*
 * A Runnable holding YY1931WorksFragment; it only ends the pull-to-refresh and leaves the reload
 * view as the fragment already shows it.
 */
package com.yy.mobile.ui.channel;

/** Offline: the pull-to-refresh ends shortly after the reload view shows. */
final class WorksReloadDelayRunnable implements Runnable {
    final YY1931WorksFragment fragment;

    WorksReloadDelayRunnable(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullToRefreshListView.onRefreshComplete();
    }
}
