/*
 * Click handler for the banner screen that asks SubManager for the sub fragment of the given
 * ShenquBannerActivity and toggles it on each click.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

/**
 * @see ShenquBannerActivity
 */
final class ShenquBannerSubListener implements View.OnClickListener {

    final ShenquBannerActivity activity;

    ShenquBannerSubListener(ShenquBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(activity).toggle();
    }
}
