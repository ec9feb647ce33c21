/*
 * Click handler that closes the banner screen by calling finish() on the ShenquBannerActivity
 * given at construction.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * 点击后关闭横幅页面。
 */
final class ShenquBannerCloseListener implements View.OnClickListener {

    final ShenquBannerActivity activity;

    ShenquBannerCloseListener(ShenquBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
