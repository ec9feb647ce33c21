package com.yy.mobile.ui.channel.noble;

import android.view.animation.LinearInterpolator;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;
import com.nineoldandroids.a.d;
import com.nineoldandroids.a.s;

/**
 * Starts the glow spin for the top levels and schedules hiding the view after a level-dependent delay.
 */
final class NobleViewAnimatorListener implements b_2 {
    final NobleAnimationView view;

    NobleViewAnimatorListener(NobleAnimationView view) {
        this.view = view;
    }

    @Override
    public final void a(a_2 animation) {
    }

    @Override
    public final void b(a_2 animation) {
        // The glow is built only for levels 1 and 2. For every other level glowAnimator stays
        // null, which stop() tolerates.
        if (this.view.useVerticalSlide) {
            s alphaAnimator = s.a(this.view.glowImage, "alpha", new float[]{0.0f, 1.0f});
            alphaAnimator.b(500L);
            s rotationAnimator = s.a(this.view.glowImage, "rotation", new float[]{0.0f, 360.0f});
            rotationAnimator.i();
            rotationAnimator.b(5000L);
            rotationAnimator.a(new LinearInterpolator());
            this.view.glowAnimator = new d();
            this.view.glowAnimator.a(alphaAnimator, rotationAnimator);
            this.view.glowAnimator.a();
        }
        // Clearing first leaves at most one pending hide, even if this callback runs more than
        // once.
        this.view.handler.removeCallbacks(this.view.hideRunnable);
        // Hide delays in ms: levels 5–6 use 4000, levels 3–4 use 7000, level 2 uses 9000 and level
        // 1 uses 14000. Level 7, level 0 and anything else use 3000.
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
    public final void c(a_2 animation) {
    }
}
