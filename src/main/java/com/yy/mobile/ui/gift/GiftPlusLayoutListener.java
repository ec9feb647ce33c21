package com.yy.mobile.ui.gift;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Shows the count row when the animation starts and hides it when it ends. A cancel leaves visibility unchanged.
 */
final class GiftPlusLayoutListener extends AnimatorListenerAdapter {
    final GiftAnimationController controller;

    GiftPlusLayoutListener(GiftAnimationController giftanimationcontroller) {
        this.controller = giftanimationcontroller;
    }

    public final void onAnimationStart(Animator animator) {
        controller.giftPlusLayout.setVisibility(0);
    }

    public final void onAnimationEnd(Animator animator) {
        controller.giftPlusLayout.setVisibility(4);
    }

    public final void onAnimationCancel(Animator animator) {
    }

}
