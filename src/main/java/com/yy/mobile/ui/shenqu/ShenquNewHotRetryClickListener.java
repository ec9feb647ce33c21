/*
 * Retries the new/hot request when tapped: shows the loading view and requests the current pageNo
 * without resetting it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.View.OnClickListener;

final class ShenquNewHotRetryClickListener implements OnClickListener {
    final ShenquNewHotListFragment fragment;

    ShenquNewHotRetryClickListener(ShenquNewHotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showLoading();
        ShenquNewHotListFragment.requestPage(this.fragment, this.fragment.pageNo);
    }
}
