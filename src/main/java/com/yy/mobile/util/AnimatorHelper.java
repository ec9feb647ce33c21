/*
 * Forwards to ViewAnimator's show and hide factories and returns the ObjectAnimator unchanged, so
 * callers can tune it or start it.
 */
package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/** ViewAnimator's show and hide animations under other names. */
public class AnimatorHelper {
    public static ObjectAnimator createShowAnimator(View view) {
        return ViewAnimator.show(view);
    }

    public static ObjectAnimator createHideAnimator(View view) {
        return ViewAnimator.hide(view);
    }
}
