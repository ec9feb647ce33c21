/*
 * Finishes a same-song load on screen. It hides the status view and completes both the load status
 * and the pull-to-refresh, then shows the reload view when the adapter holds no records.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquSameSongUpdateTask implements Runnable {
    final ShenquSameSongFragment fragment;

    ShenquSameSongUpdateTask(ShenquSameSongFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        this.fragment.hideStatus();
        this.fragment.statusHelper.onLoadComplete();
        this.fragment.listView.onRefreshComplete();
        if (this.fragment.adapter.getMarshalls().isEmpty()) {
            this.fragment.showReload();
        }
    }
}
