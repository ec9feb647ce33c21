/*
 * Load-more hook for the recommend list. onLoadData sets shouldClear to false, marking the result
 * to be appended, then prepares and sends the rank request for the fragment's current pageNo and
 * todayDate.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquRecommendLoadListener implements LoadDataListener {
    final ShenquRecommendListFragment fragment;

    ShenquRecommendLoadListener(ShenquRecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadData() {
        this.fragment.shouldClear = false;
        CoreManager2.getCore(ShenquCore.class).prepareRecommendRequest();
        ShenquRecommendListFragment shenquRecommendListFragment = this.fragment;
        ShenquRecommendListFragment.requestRank(this.fragment.pageNo, this.fragment.todayDate);
    }

    @Override
    public final boolean shouldLoadData() {
        // On the last page no request is made and false is returned at once. After 500 ms,
        // ShenquRecommendRetryTask only tells the status helper that loading is complete.
        if (this.fragment.isLastPage) {
            new Handler().postDelayed(new ShenquRecommendRetryTask(this), 500);
            return false;
        }
        return true;
    }
}
