package com.yy.mobile.ui.gift;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;
import com.nineoldandroids.a.d;
import com.yy.mobile.util.log.Logger2;

/**
 * Handles the flower path. When the icon's move ends, it resets the icon and plays the "flow plus"
 * badge.
 */
final class GiftIconListener implements b_2 {
    final GiftAnimationController controller;

    GiftIconListener(GiftAnimationController giftanimationcontroller) {
        controller = giftanimationcontroller;
    }

    public final void a(a_2 animator) {
        controller.giftIcon.setVisibility(0);
    }

    /**
     * Clears the icon's drawable so the next gift's image does not briefly show the previous one.
     */
    public final void b(a_2 animator) {
        controller.giftIcon.setVisibility(4);
        com.nineoldandroids.b.a_2.a(controller.giftIcon, 0.0F);
        com.nineoldandroids.b.a_2.d(controller.giftIcon);
        com.nineoldandroids.b.a_2.b(controller.giftIcon);
        com.nineoldandroids.b.a_2.c(controller.giftIcon);
        com.nineoldandroids.b.a_2.a(controller.giftIcon);
        controller.giftIcon.setImageDrawable(null);
        // Show the "flow plus" badge once the icon has arrived
        Logger2.info(controller, "flowPlus");
        // The margins and listener are set only once, so the badge keeps the position computed
        // from its first measured size. Example: 1080x1920 with a 100x100 badge gives leftMargin
        // 490 and topMargin 430.
        if (controller.flowPlusAnimator == null) {
            android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) controller.flowPlusView.getLayoutParams();
            layoutparams.leftMargin = (int) ((float) controller.screenWidth / 2.0F - (float) (controller.flowPlusView.getMeasuredWidth() / 2));
            layoutparams.topMargin = (int) ((float) controller.screenHeight / 4F - (float) (controller.flowPlusView.getMeasuredHeight() / 2));
            controller.flowPlusView.setLayoutParams(layoutparams);
            Logger2.info(controller, (new StringBuilder("ly--flowPlus:leftMargin:")).append(layoutparams.leftMargin).append(",topMargin:").append(layoutparams.topMargin).toString());
            controller.flowPlusAnimator = new d();
            controller.flowPlusAnimator.a(com.nineoldandroids.a.s.a(controller.flowPlusView, "scaleX", new float[]{1.0F, 1.2F}), com.nineoldandroids.a.s.a(controller.flowPlusView, "scaleY", new float[]{1.0F, 1.2F}));
            controller.flowPlusAnimator.a(new FlowPlusViewListener(controller));
        }
        controller.flowPlusAnimator.c(1000L).a();
    }

    /**
     * Performs the same icon reset as b, but does not show the badge.
     */
    public final void c(a_2 animator) {
        com.nineoldandroids.b.a_2.a(controller.giftIcon, 0.0F);
        com.nineoldandroids.b.a_2.d(controller.giftIcon);
        com.nineoldandroids.b.a_2.b(controller.giftIcon);
        com.nineoldandroids.b.a_2.c(controller.giftIcon);
        com.nineoldandroids.b.a_2.a(controller.giftIcon);
        controller.giftIcon.setImageDrawable(null);
    }

}
