/*
 * Ends loading: hides the status view, finishes the pull-to-refresh and shows reload when
 * songAdapter exists with no entries. A null adapter shows no reload.
 */
package com.yy.mobile.ui.channel;

final class WorksStatusRunnable implements Runnable {
    final WorksFragment fragment;

    WorksStatusRunnable(WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.hideStatus();
        this.fragment.refreshListView.onRefreshComplete();
        if (this.fragment.songAdapter != null && this.fragment.songAdapter.getCount() == 0) {
            this.fragment.showReload();
        }
    }
}
