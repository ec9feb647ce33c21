/*
 * Reacts to an animation on the channel fragment's subscribe controls. At start it shows the
 * loading view and the subscribed view, at end it hides the subscribe button, and repeats are
 * ignored.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.animation.Animation;

final class ChannelAnimationListener implements Animation.AnimationListener {

    final ChannelFragment fragment;

    ChannelAnimationListener(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.subscribeButton.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Views are read from the fragment at each callback, so they must be set before the
        // animation starts.
        this.fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.subscribedView.setVisibility(View.VISIBLE);
    }

}
