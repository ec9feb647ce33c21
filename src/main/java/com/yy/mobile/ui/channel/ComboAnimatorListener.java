/*
 * Listener for the 100 ms slide-out that GiftComboManager.hideCombo starts; only the end callback
 * acts, so a cancelled slide skips the reset.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class ComboAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final GiftComboManager manager;

    ComboAnimatorListener(GiftComboManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator aniAnimator) {
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator aniAnimator) {
        // Runs after the slide, so the image stays on screen while the button moves away; it then
        // ends the fly animations and leaves the button INVISIBLE.
        manager.comboImage.setImageDrawable(null);
        manager.clearFlyAnimations();
        manager.comboView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator aniAnimator) {
    }
}
