/*
 * Final stage of NobleAnimationView, run when the badge set ends. For levels 1 and 2 the glow
 * image fades in over 500 ms while turning once every 5000 ms without end; the set is kept in
 * glowAnimator so stop can cancel it. The hide delay depends on the level: 14000 ms for 1, 9000
 * for 2, 7000 for 3 and 4, 4000 for 5 and 6, and 3000 for any other level, including 0 and 7.
 */
package com.yy.mobile.ui.channel.noble;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Starts the glow spin for the top levels and schedules hiding the view after a level-dependent delay.
 */
final class NobleViewAnimatorListener extends AnimatorListenerAdapter {
    final NobleAnimationView view;

    NobleViewAnimatorListener(NobleAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.view.useVerticalSlide) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.view.glowImage, "alpha", new float[]{0.0f, 1.0f});
            alphaAnimator.setDuration(500L);
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this.view.glowImage, "rotation", new float[]{0.0f, 360.0f});
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setDuration(5000L);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            this.view.glowAnimator = new AnimatorSet();
            this.view.glowAnimator.playTogether(alphaAnimator, rotationAnimator);
            this.view.glowAnimator.start();
        }
        // Clears any earlier post so at most one hide is pending for this view.
        this.view.handler.removeCallbacks(this.view.hideRunnable);
        if (this.view.level == 6 || this.view.level == 5) {
            this.view.handler.postDelayed(this.view.hideRunnable, 4000);
        } else if (this.view.level == 4 || this.view.level == 3) {
            this.view.handler.postDelayed(this.view.hideRunnable, 7000);
        } else if (this.view.level == 2) {
            this.view.handler.postDelayed(this.view.hideRunnable, 9000);
        } else if (this.view.level == 1) {
            this.view.handler.postDelayed(this.view.hideRunnable, 14000);
        } else {
            this.view.handler.postDelayed(this.view.hideRunnable, 3000);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
