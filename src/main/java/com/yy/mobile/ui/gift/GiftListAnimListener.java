/*
 * Tracks the open and close animation of the gift list through the fragment's animationFinished
 * flag, which the click handlers check so they can ignore taps mid-animation. When the animation
 * ends, it shows loading if no gifts are loaded yet, reattaches the child select listeners and, in
 * comboMode 1, shows the first tip.
 */
package com.yy.mobile.ui.gift;

import android.view.animation.Animation;

/**
 * 打开、关闭礼物列表动画监听部分
 *
 */
final class GiftListAnimListener implements Animation.AnimationListener {

    final GiftListFragment fragment;

    GiftListAnimListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        fragment.animationFinished = false;

    }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation arg0) {
        if (fragment.pagerAdapter == null || fragment.pagerAdapter.getCount() == 0) {
            // 当动画结束的时候，礼物还是空的，显示loading动画
            fragment.showLoading();
        }

        fragment.animationFinished = true;
        fragment.setChildSelectListener();

        if (fragment.comboMode == 1) {
            if (fragment.landscape) {
                // The tip is anchored to the landscape amount text or the portrait amount area.
                fragment.showFirstTip(fragment.amountTextLandscape);
            } else {
                fragment.showFirstTip(fragment.amountArea);
            }
        }
    }


}
