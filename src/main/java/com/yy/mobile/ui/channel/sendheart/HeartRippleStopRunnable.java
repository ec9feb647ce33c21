/*
 * Runnable that stops a ripple frame animation and removes its image view from the fragment's
 * effect container.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.graphics.drawable.AnimationDrawable;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;

final class HeartRippleStopRunnable implements Runnable {
    final SendHeartFragment fragment;
    final AnimationDrawable drawable;
    final RecycleImageView view;

    HeartRippleStopRunnable(SendHeartFragment f, AnimationDrawable an, RecycleImageView ai) {
        fragment = f;
        drawable = an;
        view = ai;
    }

    @Override
    public final void run() {
        // Both steps are skipped when the container or the drawable is null, so a run after
        // teardown does nothing visible; the debug log is written either way.
        if (fragment.effectContainer != null && drawable != null) {
            drawable.stop();
            fragment.effectContainer.removeView(view);
        }
        Logger2.debug(this, "shobal  sendHeartRippleAnim2 stop");
    }
}
