/*
 * Makes the four menu layers of LivingFragment visible when the opening animation starts, so the
 * animated views are on screen while it plays.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/** Opening the category menu: its layers become visible as the animation starts. */
final class ShowMenuListener extends AnimatorListenerAdapter {
    final LivingFragment fragment;

    ShowMenuListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shows the layers from the root layout inward, the reverse of HideMenuListener's order.
        fragment.rootLayout.setVisibility(View.VISIBLE);
        fragment.menuBar.setVisibility(View.VISIBLE);
        fragment.scrollView.setVisibility(View.VISIBLE);
        fragment.innerMenuContainer.setVisibility(View.VISIBLE);
    }
}
