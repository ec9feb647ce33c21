/*
 * Animation listener that holds a frame drawable and its image view. When the animation ends and
 * the activity is still valid, it posts HeartAnimCleanupRunnable with no delay. The drawable is
 * then stopped, and its view and the waveView are hidden, on a later handler turn rather than
 * inside this callback.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

final class HeartAnimEndListener implements Animation.AnimationListener {
    final SendHeartFragment fragment;
    final AnimationDrawable drawable;
    final ImageView view;

    HeartAnimEndListener(SendHeartFragment f, AnimationDrawable an, ImageView ai) {
        fragment = f;
        drawable = an;
        view = ai;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (fragment.checkActivityValid()) {
            fragment.getHandler().postDelayed(new HeartAnimCleanupRunnable(this), 0L);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
