/*
 * Drives load-more paging for the new/hot list: the list asks shouldLoadData first and calls
 * onLoadData only when it returns true.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;

final class ShenquNewHotLoadMoreListener implements LoadDataListener {
    final ShenquNewHotListFragment fragment;

    ShenquNewHotLoadMoreListener(ShenquNewHotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadData() {
        // Clears the flag that pull-down sets, then requests the fragment's current pageNo.
        this.fragment.clearOnLoad = false;
        ShenquNewHotListFragment.requestPage(this.fragment, this.fragment.pageNo);
    }

    @Override
    public final boolean shouldLoadData() {
        // While a request is in flight the load is refused and the loading status is ended 500 ms
        // later on the calling thread's looper.
        if (this.fragment.loading) {
            new Handler().postDelayed(new ShenquNewHotLoadRunnable(this), 500);
            return false;
        }
        return true;
    }
}
