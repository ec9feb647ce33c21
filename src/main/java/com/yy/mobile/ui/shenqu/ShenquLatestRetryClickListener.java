/*
 * Retries the latest-list request after a failure view is tapped: shows the loading view, resets
 * the core and requests the current pageNo without resetting it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.View.OnClickListener;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquLatestRetryClickListener implements OnClickListener {
    final ShenquLatestListFragment fragment;

    ShenquLatestRetryClickListener(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showLoading();
        CoreManager2.getCore(ShenquCore.class).reset();
        this.fragment.requestLatestRank(this.fragment.pageNo);
    }
}
