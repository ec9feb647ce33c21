/*
 * Runs when the gift icon's curved view animation finishes at the screen point passed in as
 * location. It hides the icon, builds a "+" plus one digit image per digit of
 * controller.giftNumber, centres that row on the point and starts the controller's count-row
 * animator. It then plays the diffuse frame animation in frameView and posts a
 * FrameAnimationStopper on the controller's handler to stop it. All state is read and written
 * through package fields of the shared GiftAnimationController.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.mobile.util.log.Logger2;

final class BezierAnimationListener implements android.view.animation.Animation.AnimationListener {
    final GiftAnimationController controller;
    final int[] location;

    /**
     * location is the {x, y} target built in GiftAnimationController.animate; each animate call
     * attaches a new listener, so this is the current target.
     */
    BezierAnimationListener(GiftAnimationController giftanimationcontroller, int ai[]) {
        this.controller = giftanimationcontroller;
        location = ai;
    }

    public final void onAnimationEnd(Animation animation) {
        controller.giftIcon.setVisibility(4);
        controller.giftIcon.setImageDrawable(null);
        controller.frameView.setVisibility(0);
        int x = location[0];
        int y = location[1];
        LinearLayout giftPlusLayout = controller.giftPlusLayout;
        int number = controller.giftNumber;
        // Build "+" followed by one digit image per digit of the gift count
        giftPlusLayout.setVisibility(0);
        // Clearing first keeps repeated ends from stacking extra "+" and digit views in the row.
        giftPlusLayout.removeAllViews();
        ImageView plusView = new ImageView(controller.activity);
        plusView.setImageResource(controller.plusDrawable);
        giftPlusLayout.addView(plusView);
        Logger2.info("ly", "setGiftPlusLayout--number=" + number);
        // Each character maps to numberDrawables by its digit value, e.g. 25 gives "25", so
        // combo_2 and then combo_5 are added after the plus image.
        char[] digits = String.valueOf(number).toCharArray();
        for (int index = 0; index < digits.length; index++) {
            ImageView digitView = new ImageView(controller.activity);
            digitView.setImageResource(controller.numberDrawables[Integer.parseInt("" + digits[index])]);
            giftPlusLayout.addView(digitView);
        }
        // Measuring here gives the row a measured size before it is laid out, which the centring
        // margins below need.
        giftPlusLayout.measure(-2, -2);
        Logger2.info("ly",
                "ly--mGiftPlusLayout.getMeasuredWidth()=" + controller.giftPlusLayout.getMeasuredWidth()
                + ",mGiftPlusLayout.getMeasuredHeight()=" + controller.giftPlusLayout.getMeasuredHeight());
        android.widget.RelativeLayout.LayoutParams plusParams = (android.widget.RelativeLayout.LayoutParams) controller.giftPlusLayout.getLayoutParams();
        // Subtracting half the measured size centres the row on the point, e.g. x=300 and width
        // 120 give leftMargin 240.
        plusParams.leftMargin = x - controller.giftPlusLayout.getMeasuredWidth() / 2;
        plusParams.topMargin = y - controller.giftPlusLayout.getMeasuredHeight() / 2;
        controller.giftPlusLayout.setLayoutParams(plusParams);
        // The drawable is loaded and frameView is positioned only on the first end, so later ends
        // reuse that first position even if location changes.
        if (controller.frameAnimation == null) {
            controller.frameAnimation = (AnimationDrawable) controller.activity.getResources().getDrawable(R.drawable.flower_diffuse_animated_drawable);
            android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) controller.frameView.getLayoutParams();
            layoutparams.leftMargin = x - controller.frameAnimation.getIntrinsicWidth() / 2;
            layoutparams.topMargin = y - controller.frameAnimation.getIntrinsicHeight() / 2;
            controller.frameView.setLayoutParams(layoutparams);
        }
        // Ending a running count animation first makes start() replay it from the beginning rather
        // than overlap it.
        if (controller.giftPlusAnimator != null && controller.giftPlusAnimator.isRunning()) {
            controller.giftPlusAnimator.end();
        }
        controller.giftPlusAnimator.start();
        controller.frameView.setImageDrawable(controller.frameAnimation);
        Handler handler = controller.handler;
        FrameAnimationStopper frameanimationstopper = new FrameAnimationStopper(controller);
        int i = controller.frameAnimation.getNumberOfFrames();
        int j = controller.frameAnimation.getDuration(0);
        // The delay assumes every frame lasts as long as frame 0, e.g. 10 frames of 80 ms give 800
        // ms.
        handler.postDelayed(frameanimationstopper, i * j);
        controller.frameAnimation.start();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        controller.giftIcon.setVisibility(0);
    }

}
