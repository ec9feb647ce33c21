/*
 * Drives the flash overlay on a comment whose like count was just updated. The overlay becomes
 * visible when the animation starts and is set to GONE when it ends.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.animation.Animation;

final class HighlightAnimationListener implements Animation.AnimationListener {
    final TanmuListAdapter adapter;
    View highlightView;

    HighlightAnimationListener(TanmuListAdapter tanmuListAdapter, View highlightView) {
        this.adapter = tanmuListAdapter;
        this.highlightView = highlightView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.highlightView.setVisibility(8);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Clearing the adapter's highlight id keeps the next redraw from attaching the flash
        // again.
        this.adapter.highlightCommentId = 0;
        this.highlightView.setVisibility(0);
    }
}
