/*
 * Listens to the flower icon's AnimatorSet. On start it shows the icon. On end it hides the icon,
 * resets its translation, scale and alpha so the reused animator starts again from the layout
 * position, and then runs the "+" badge scale animation. Building flowPlusAnimator here on first
 * use also sets the badge's position once.
 */
package com.yy.mobile.ui.gift;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.yy.mobile.util.log.Logger2;

final class GiftIconListener extends AnimatorListenerAdapter {
    final GiftAnimationController controller;

    GiftIconListener(GiftAnimationController giftanimationcontroller) {
        controller = giftanimationcontroller;
    }

    public final void onAnimationStart(Animator animator) {
        controller.giftIcon.setVisibility(0);
    }

    public final void onAnimationEnd(Animator animator) {
        controller.giftIcon.setVisibility(4);
        // Without these resets the next run would begin from the last frame's offset and scale,
        // since the animated properties stay applied after the end.
        com.nineoldandroids.view.ViewHelper.setTranslationX(controller.giftIcon, 0.0F);
        com.nineoldandroids.view.ViewHelper.setTranslationY(controller.giftIcon, 0F);
        com.nineoldandroids.view.ViewHelper.setScaleX(controller.giftIcon, 1F);
        com.nineoldandroids.view.ViewHelper.setScaleY(controller.giftIcon, 1F);
        com.nineoldandroids.view.ViewHelper.setAlpha(controller.giftIcon, 1F);
        controller.giftIcon.setImageDrawable(null);
        // Show the "flow plus" badge once the icon has arrived
        Logger2.info(controller, "flowPlus");
        // The margins are set only while the animator is being built, so later runs reuse this
        // position.
        if (controller.flowPlusAnimator == null) {
            android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) controller.flowPlusView.getLayoutParams();
            // Centres the badge horizontally a quarter of the way down, e.g. width 1080 and badge
            // 100 give 540-50 = 490; the half width is an integer division.
            layoutparams.leftMargin = (int) (controller.screenWidth / 2.0F - (float) (controller.flowPlusView.getMeasuredWidth() / 2));
            layoutparams.topMargin = (int) (controller.screenHeight / 4F - (float) (controller.flowPlusView.getMeasuredHeight() / 2));
            controller.flowPlusView.setLayoutParams(layoutparams);
            Logger2.info(controller, (new StringBuilder("ly--flowPlus:leftMargin:")).append(layoutparams.leftMargin).append(",topMargin:").append(layoutparams.topMargin).toString());
            controller.flowPlusAnimator = new AnimatorSet();
            controller.flowPlusAnimator.playTogether(ObjectAnimator.ofFloat(controller.flowPlusView, "scaleX", new float[]{1.0F, 1.2F}), ObjectAnimator.ofFloat(controller.flowPlusView, "scaleY", new float[]{1.0F, 1.2F}));
            controller.flowPlusAnimator.addListener(new FlowPlusViewListener(controller));
        }
        // The duration is set again before every start, then the badge scales from 1.0 to 1.2.
        controller.flowPlusAnimator.setDuration(1000L).start();
    }

    /**
     * Performs the same icon reset as onAnimationEnd, but does not show the badge.
     */
    public final void onAnimationCancel(Animator animator) {
        com.nineoldandroids.view.ViewHelper.setTranslationX(controller.giftIcon, 0.0F);
        com.nineoldandroids.view.ViewHelper.setTranslationY(controller.giftIcon, 0F);
        com.nineoldandroids.view.ViewHelper.setScaleX(controller.giftIcon, 1F);
        com.nineoldandroids.view.ViewHelper.setScaleY(controller.giftIcon, 1F);
        com.nineoldandroids.view.ViewHelper.setAlpha(controller.giftIcon, 1F);
        controller.giftIcon.setImageDrawable(null);
    }

}
