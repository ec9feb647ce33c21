/*
 * Listens to the gift list's closing animation. At the start it closes the amount popup, the combo
 * panel and the drag guide; at the end it marks the animation as finished.
 */
package com.yy.mobile.ui.gift;

import android.view.animation.Animation;

/**
 * 礼物列表关闭动画监听器：关闭时收起数量选择、组合面板和首次提示
 */
final class ExitAnimationListener implements Animation.AnimationListener {
    final GiftListFragment fragment;

    ExitAnimationListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // animationFinished stays false from the start until onAnimationEnd sets it back to true.
        fragment.animationFinished = false;
        fragment.dismissAmountPopup();
        if (fragment.comboView != null) {
            fragment.comboView.dismiss();
        }
        // The drag guide is dismissed only if it exists and is still showing.
        if (fragment.dragGuidePopup != null && fragment.dragGuidePopup.isShowing()) {
            fragment.dragGuidePopup.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animationFinished = true;
    }
}
