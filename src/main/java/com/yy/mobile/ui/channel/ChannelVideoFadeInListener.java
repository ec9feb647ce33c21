package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * Holds the view, and sets it to View.VISIBLE when the animation starts. End and cancel do nothing.
 */
final class ChannelVideoFadeInListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ChannelVideoFragment fragment;
    final View view;

    ChannelVideoFadeInListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // 0 is View.VISIBLE.
        this.view.setVisibility(0);
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }
}
