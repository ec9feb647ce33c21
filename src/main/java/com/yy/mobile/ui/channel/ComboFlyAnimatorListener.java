package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the layout when its animation begins. The end and cancel callbacks run the same reset, so the layout ends
 * invisible and reusable on either path.
 */
final class ComboFlyAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final GiftComboManager manager;
    final LinearLayout layout;

    ComboFlyAnimatorListener(GiftComboManager manager,
                                    LinearLayout animView) {
        this.manager = manager;
        this.layout = animView;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator aniAnimator) {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator aniAnimator) {
        layout.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(layout, 0);
        com.nineoldandroids.view.ViewHelper.setTranslationY(layout, 0F);
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator aniAnimator) {
        layout.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(layout, 0);
        com.nineoldandroids.view.ViewHelper.setTranslationY(layout, 0F);
    }
}
