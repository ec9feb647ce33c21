package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/** Fade animations for showing and hiding a view (not started). */
public class ViewAnimator {
    public static ObjectAnimator show(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    }

    public static ObjectAnimator hide(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
    }
}
