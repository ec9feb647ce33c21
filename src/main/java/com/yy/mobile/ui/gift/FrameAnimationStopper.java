/*
 * Stops the diffuse frame animation and hides frameView once the delay posted by
 * BezierAnimationListener has passed. On API 10 and lower it also empties the count row.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.util.log.Logger2;

final class FrameAnimationStopper implements Runnable {
    final GiftAnimationController controller;

    FrameAnimationStopper(GiftAnimationController giftanimationcontroller) {
        controller = giftanimationcontroller;
    }

    public final void run() {
        controller.frameAnimation.stop();
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            Logger2.info("ly", "sdk==10");
            controller.giftPlusLayout.removeAllViews();
        }
        controller.frameView.setVisibility(4);
    }

}
