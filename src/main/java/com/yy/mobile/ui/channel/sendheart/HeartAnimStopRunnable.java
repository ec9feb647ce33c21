/*
 * Runnable that stops a heart frame animation, removes its image view from the fragment's effect
 * container, then logs. Nothing is null-checked, so the drawable, the container and the view must
 * all exist when it runs.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.graphics.drawable.AnimationDrawable;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;

final class HeartAnimStopRunnable implements Runnable {
    final SendHeartFragment fragment;
    final AnimationDrawable drawable;
    final RecycleImageView view;

    HeartAnimStopRunnable(SendHeartFragment f, AnimationDrawable an, RecycleImageView ai) {
        fragment = f;
        drawable = an;
        view = ai;
    }

    @Override
    public final void run() {
        drawable.stop();
        fragment.effectContainer.removeView(view);
        Logger2.debug(this, "shobal  sendHeartAnim stop");
    }
}
