/*
 * Second stage of NobleAnimationView, run when the level-icon set ends. It stores the three new
 * sets in the view's fields so stop can cancel them, and gives the last set to
 * NobleViewAnimatorListener. Each element fades from 0 to 1 over 300 ms while sliding into place
 * from -20 on Y for levels 1 and 2, or from -50 on X otherwise. Only the slide uses the accelerate
 * interpolator. With the 100 and 200 ms set delays, the message finishes 300 ms after this
 * callback, the left icon at 400 ms and the badge at 500 ms.
 */
package com.yy.mobile.ui.channel.noble;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Once the level icon has popped in, fades and slides in the message, the left icon and the badge one after another.
 */
final class NobleIconAnimatorListener extends AnimatorListenerAdapter {
    final NobleAnimationView view;

    NobleIconAnimatorListener(NobleAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * The three sets are started one after another without waiting for each other, so the order in
     * which they appear comes only from their start delays.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        ObjectAnimator textAlphaAnimator = ObjectAnimator.ofFloat(this.view.messageText, "alpha", new float[]{0.0f, 1.0f});
        textAlphaAnimator.setDuration(300L);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        ObjectAnimator textTranslationAnimator;
        if (this.view.useVerticalSlide) {
            textTranslationAnimator = ObjectAnimator.ofFloat(this.view.messageText, "translationY", new float[]{-20.0f, 0.0f});
            textTranslationAnimator.setInterpolator(interpolator);
            textTranslationAnimator.setStartDelay(0L);
            textTranslationAnimator.setDuration(300L);
        } else {
            textTranslationAnimator = ObjectAnimator.ofFloat(this.view.messageText, "translationX", new float[]{-50.0f, 0.0f});
            textTranslationAnimator.setInterpolator(interpolator);
            textTranslationAnimator.setStartDelay(0L);
            textTranslationAnimator.setDuration(300L);
        }
        // Kept in the view rather than a local, so NobleAnimationView.stop can cancel it.
        this.view.textAnimator = new AnimatorSet();
        this.view.textAnimator.playTogether(textAlphaAnimator, textTranslationAnimator);
        this.view.textAnimator.start();

        // The same pair of locals is rebuilt for the left icon and then the badge. Only these two
        // sets get a start delay, of 100 and 200 ms respectively.
        textAlphaAnimator = ObjectAnimator.ofFloat(this.view.leftIcon, "alpha", new float[]{0.0f, 1.0f});
        textAlphaAnimator.setDuration(300L);
        interpolator = new AccelerateInterpolator();
        if (this.view.useVerticalSlide) {
            textTranslationAnimator = ObjectAnimator.ofFloat(this.view.leftIcon, "translationY", new float[]{-20.0f, 0.0f});
            textTranslationAnimator.setInterpolator(interpolator);
            textTranslationAnimator.setStartDelay(0L);
            textTranslationAnimator.setDuration(300L);
        } else {
            textTranslationAnimator = ObjectAnimator.ofFloat(this.view.leftIcon, "translationX", new float[]{-50.0f, 0.0f});
            textTranslationAnimator.setInterpolator(interpolator);
            textTranslationAnimator.setStartDelay(0L);
            textTranslationAnimator.setDuration(300L);
        }
        this.view.leftIconAnimator = new AnimatorSet();
        this.view.leftIconAnimator.playTogether(textAlphaAnimator, textTranslationAnimator);
        this.view.leftIconAnimator.setStartDelay(100L);
        this.view.leftIconAnimator.start();

        textAlphaAnimator = ObjectAnimator.ofFloat(this.view.badgeIcon, "alpha", new float[]{0.0f, 1.0f});
        textAlphaAnimator.setDuration(300L);
        interpolator = new AccelerateInterpolator();
        if (this.view.useVerticalSlide) {
            textTranslationAnimator = ObjectAnimator.ofFloat(this.view.badgeIcon, "translationY", new float[]{-20.0f, 0.0f});
            textTranslationAnimator.setInterpolator(interpolator);
            textTranslationAnimator.setStartDelay(0L);
            textTranslationAnimator.setDuration(300L);
        } else {
            textTranslationAnimator = ObjectAnimator.ofFloat(this.view.badgeIcon, "translationX", new float[]{-50.0f, 0.0f});
            textTranslationAnimator.setInterpolator(interpolator);
            textTranslationAnimator.setStartDelay(0L);
            textTranslationAnimator.setDuration(300L);
        }
        this.view.badgeAnimator = new AnimatorSet();
        this.view.badgeAnimator.playTogether(textAlphaAnimator, textTranslationAnimator);
        this.view.badgeAnimator.setStartDelay(200L);
        this.view.badgeAnimator.start();
        // Only the badge set, which ends last, carries the next listener; its end starts the glow
        // and the hide timer.
        this.view.badgeAnimator.addListener(new NobleViewAnimatorListener(this.view));
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
