package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;

final class ShenquPagerHeightUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final ShenquPagerFragment pagerFragment;

    ShenquPagerHeightUpdateListener(ShenquPagerFragment fragment) {
        super();
        this.pagerFragment = fragment;
    }

    /**
     * Sets collapsibleView's height to the animated Integer value, then requests a layout so it
     * takes effect. A non-Integer value throws on the cast.
     */
    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        int currentHeight = (Integer) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.pagerFragment.collapsibleView.getLayoutParams();
        layoutParams.height = currentHeight;
        this.pagerFragment.collapsibleView.requestLayout();
    }
}
