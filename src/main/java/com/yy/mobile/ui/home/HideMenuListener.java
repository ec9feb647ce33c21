/*
 * Waits for the closing animation to end before hiding the four menu layers of LivingFragment, so
 * the animation plays on views that are still visible.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/** Closing the category menu: its layers are hidden once the animation ends. */
final class HideMenuListener extends AnimatorListenerAdapter {
    final LivingFragment fragment;

    HideMenuListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides the layers from the innermost container outward, the reverse of the order
        // ShowMenuListener uses.
        fragment.innerMenuContainer.setVisibility(View.GONE);
        fragment.scrollView.setVisibility(View.GONE);
        fragment.menuBar.setVisibility(View.GONE);
        fragment.rootLayout.setVisibility(View.GONE);
    }
}
