/*
 * Click handler for the recommend list's reload action. It shows the loading state, then prepares
 * and sends the rank request with the fragment's current pageNo and todayDate. shouldClear is left
 * as it was.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquRecommendReloadListener implements View.OnClickListener {
    final ShenquRecommendListFragment fragment;

    ShenquRecommendReloadListener(ShenquRecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showLoading();
        CoreManager2.getCore(ShenquCore.class).prepareRecommendRequest();
        ShenquRecommendListFragment shenquRecommendListFragment = this.fragment;
        ShenquRecommendListFragment.requestRank(this.fragment.pageNo, this.fragment.todayDate);
    }
}
