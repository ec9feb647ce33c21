package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;

final class ShenquPagerHeightUpdateListener implements com.nineoldandroids.a.at {
    final ShenquPagerFragment pagerFragment;

    ShenquPagerHeightUpdateListener(ShenquPagerFragment fragment) {
        super();
        this.pagerFragment = fragment;
    }

    /**
     * Sets collapsibleView's height to the Integer from animator.h(), then requests a layout so it
     * takes effect. A non-Integer value throws on the cast.
     */
    @Override
    public void a(com.nineoldandroids.a.am animator) {
        int currentHeight = (Integer) animator.h();
        ViewGroup.LayoutParams layoutParams = this.pagerFragment.collapsibleView.getLayoutParams();
        layoutParams.height = currentHeight;
        this.pagerFragment.collapsibleView.requestLayout();
    }
}
