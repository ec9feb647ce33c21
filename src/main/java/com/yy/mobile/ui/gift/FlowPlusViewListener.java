package com.yy.mobile.ui.gift;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Shows the badge when the animation starts and hides it when it ends or is cancelled.
 */
final class FlowPlusViewListener extends AnimatorListenerAdapter {
    final GiftAnimationController controller;

    FlowPlusViewListener(GiftAnimationController giftanimationcontroller) {
        controller = giftanimationcontroller;
    }

    public final void onAnimationStart(Animator animator) {
        controller.flowPlusView.setVisibility(0);
        // On API 10 and lower, the badge gets fresh layout params centred horizontally at a
        // quarter of the screen height.
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
            layoutparams.leftMargin = (int) (controller.screenWidth / 2.0F - (float) (controller.flowPlusView.getMeasuredWidth() / 2));
            layoutparams.topMargin = (int) (controller.screenHeight / 4F - (float) (controller.flowPlusView.getMeasuredHeight() / 2));
            controller.flowPlusView.setLayoutParams(layoutparams);
        }
    }

    public final void onAnimationEnd(Animator animator) {
        controller.flowPlusView.setVisibility(4);
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            // On API 10 and lower, the hidden badge is shrunk to 0x0. The start callback must therefore
            // rebuild its params before it shows again.
            controller.flowPlusView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(0, 0));
        }
    }

    public final void onAnimationCancel(Animator animator) {
        controller.flowPlusView.setVisibility(4);
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            controller.flowPlusView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(0, 0));
        }
    }

}
