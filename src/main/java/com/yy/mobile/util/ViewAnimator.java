/*
 * Both factories return an alpha ObjectAnimator that is not started, so callers set the duration
 * and call start. The listener only changes visibility and leaves alpha where the animation ends.
 */
package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Fade animations for showing and hiding a view (not started): the view becomes visible as the
 * show starts and gone when the hide ends.
 */
public class ViewAnimator {
    public static ObjectAnimator show(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible at start, when alpha already sits at its starting 0, so
                // a gone view appears without a frame at full opacity.
                view.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    public static ObjectAnimator hide(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is set gone only after alpha reaches 0, so it keeps its layout space
                // while fading and gives it up afterwards.
                view.setVisibility(View.GONE);
            }
        });
        return animator;
    }
}
