/*
 * Load-more callback for the fans list. When loading is allowed, onLoadData clears the refresh
 * flag, moves to the next page and loads it. When loading is blocked, it posts a task that ends
 * the status helper's loading state.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;

final class AnchorFansLoadListener implements LoadDataListener {
    final AnchorFansListActivity activity;

    AnchorFansLoadListener(AnchorFansListActivity anchorFansListActivity) {
        this.activity = anchorFansListActivity;
    }

    @Override
    public final void onLoadData() {
        this.activity.refreshing = false;
        this.activity.pageIndex++;
        this.activity.loadFansList();
    }

    @Override
    public final boolean shouldLoadData() {
        // Loading is blocked after the last page or when the network is down. The task posted 500
        // ms later calls loadComplete, so the footer does not stay in its loading state.
        if (this.activity.noMoreData || !this.activity.isNetworkAvailable()) {
            new Handler().postDelayed(new AnchorFansRetryLoadTask(this), 500);
            return false;
        }
        return true;
    }
}
