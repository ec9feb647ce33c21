package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * Holds the view, and sets it to View.GONE when the animation ends. Start and cancel do nothing.
 */
final class ChannelVideoFadeOutListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ChannelVideoFragment fragment;
    final View view;

    ChannelVideoFadeOutListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // 8 is View.GONE.
        this.view.setVisibility(8);
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }
}
