/*
 * Retries loading by showing the fragment's loading state first and then re-requesting the tab
 * list, so the indicator is up while the request runs.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * 重试事件
 */
final class RetryClickListener implements View.OnClickListener {

    /**
     * ShenquFragment
     */
    final ShenquFragment fragment;

    RetryClickListener(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 重试点击事件
     */
    @Override
    public final void onClick(View view) {
        fragment.showLoading();
        fragment.requestTabList();
    }
}
