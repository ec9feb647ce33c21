package com.yy.mobile.ui.channel.noble;

import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;
import com.nineoldandroids.a.d;
import com.nineoldandroids.a.s;

/**
 * Once the level icon has popped in, fades and slides in the message, the left icon and the badge one after another.
 */
final class NobleIconAnimatorListener implements b_2 {
    final NobleAnimationView view;

    NobleIconAnimatorListener(NobleAnimationView view) {
        this.view = view;
    }

    @Override
    public final void a(a_2 animation) {
    }

    /**
     * Runs as the level icon's stage completes. It creates textAnimator, leftIconAnimator and
     * badgeAnimator on the view, and each is assigned before it is started.
     */
    @Override
    public final void b(a_2 animation) {
        s textAlphaAnimator = s.a(this.view.messageText, "alpha", new float[]{0.0f, 1.0f});
        textAlphaAnimator.b(300L);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        s textTranslationAnimator;
        // Levels 1 and 2 start 20 above along Y, and the others start 50 to the left along X. Both
        // end at translation 0, the layout position, so a rerun never leaves an offset behind.
        if (this.view.useVerticalSlide) {
            textTranslationAnimator = s.a(this.view.messageText, "translationY", new float[]{-20.0f, 0.0f});
            textTranslationAnimator.a(interpolator);
            textTranslationAnimator.d(0L);
            textTranslationAnimator.b(300L);
        } else {
            textTranslationAnimator = s.a(this.view.messageText, "translationX", new float[]{-50.0f, 0.0f});
            textTranslationAnimator.a(interpolator);
            textTranslationAnimator.d(0L);
            textTranslationAnimator.b(300L);
        }
        this.view.textAnimator = new d();
        this.view.textAnimator.a(textAlphaAnimator, textTranslationAnimator);
        this.view.textAnimator.a();

        // The same pair of locals is rebuilt for the left icon and then the badge. Only these two
        // sets get the extra b call, with 100 and 200 respectively.
        textAlphaAnimator = s.a(this.view.leftIcon, "alpha", new float[]{0.0f, 1.0f});
        textAlphaAnimator.b(300L);
        interpolator = new AccelerateInterpolator();
        if (this.view.useVerticalSlide) {
            textTranslationAnimator = s.a(this.view.leftIcon, "translationY", new float[]{-20.0f, 0.0f});
            textTranslationAnimator.a(interpolator);
            textTranslationAnimator.d(0L);
            textTranslationAnimator.b(300L);
        } else {
            textTranslationAnimator = s.a(this.view.leftIcon, "translationX", new float[]{-50.0f, 0.0f});
            textTranslationAnimator.a(interpolator);
            textTranslationAnimator.d(0L);
            textTranslationAnimator.b(300L);
        }
        this.view.leftIconAnimator = new d();
        this.view.leftIconAnimator.a(textAlphaAnimator, textTranslationAnimator);
        this.view.leftIconAnimator.b(100L);
        this.view.leftIconAnimator.a();

        textAlphaAnimator = s.a(this.view.badgeIcon, "alpha", new float[]{0.0f, 1.0f});
        textAlphaAnimator.b(300L);
        interpolator = new AccelerateInterpolator();
        if (this.view.useVerticalSlide) {
            textTranslationAnimator = s.a(this.view.badgeIcon, "translationY", new float[]{-20.0f, 0.0f});
            textTranslationAnimator.a(interpolator);
            textTranslationAnimator.d(0L);
            textTranslationAnimator.b(300L);
        } else {
            textTranslationAnimator = s.a(this.view.badgeIcon, "translationX", new float[]{-50.0f, 0.0f});
            textTranslationAnimator.a(interpolator);
            textTranslationAnimator.d(0L);
            textTranslationAnimator.b(300L);
        }
        this.view.badgeAnimator = new d();
        this.view.badgeAnimator.a(textAlphaAnimator, textTranslationAnimator);
        this.view.badgeAnimator.b(200L);
        this.view.badgeAnimator.a();
        // Only the badge set carries NobleViewAnimatorListener, so the glow and the hide timer
        // follow that set rather than the text or left-icon sets.
        this.view.badgeAnimator.a(new NobleViewAnimatorListener(this.view));
    }

    @Override
    public final void c(a_2 animation) {
    }
}
