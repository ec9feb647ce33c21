/*
 * Drives load-more paging for the latest list: the list asks shouldLoadData first and calls
 * onLoadData only when it returns true.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquLatestLoadMoreListener implements LoadDataListener {
    final ShenquLatestListFragment fragment;

    ShenquLatestLoadMoreListener(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadData() {
        // Clears the flag that the pull-down path sets, then resets the core before requesting the
        // fragment's current pageNo.
        this.fragment.clearOnLoad = false;
        CoreManager2.getCore(ShenquCore.class).reset();
        this.fragment.requestLatestRank(this.fragment.pageNo);
    }

    @Override
    public final boolean shouldLoadData() {
        // Loading stops once the fragment reports the end or the list holds exactly 200 items; the
        // loading state is then ended 500 ms later on the calling thread's looper.
        if (this.fragment.isEnd || this.fragment.adapter.getItems().size() == 200) {
            new Handler().postDelayed(new ShenquLatestLoadRunnable(this), 500);
            return false;
        }
        return true;
    }
}
