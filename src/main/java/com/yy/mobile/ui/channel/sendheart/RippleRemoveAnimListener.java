/*
 * Animation listener for a ripple layout. When the animation ends it posts DelayedRemoveRunnable
 * on the fragment's handler with a 1000 ms delay, so the finished layout stays in the effect
 * container for one more second.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.animation.Animation;
import android.widget.LinearLayout;

final class RippleRemoveAnimListener implements Animation.AnimationListener {
    final SendHeartFragment fragment;
    final LinearLayout layout;

    RippleRemoveAnimListener(SendHeartFragment f, LinearLayout ll) {
        fragment = f;
        layout = ll;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.getHandler().postDelayed(new DelayedRemoveRunnable(this), 1000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
