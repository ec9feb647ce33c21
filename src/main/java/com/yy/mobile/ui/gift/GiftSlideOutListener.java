/*
 * Shows a banner row while its slide animator runs and puts it back afterwards. Start makes the
 * row visible, which marks it as taken for the handler's free-row search. End or cancel rewinds
 * the row to its start offset and hides it. Either way, the banner is hidden as well when
 * canHideBanner finds no queued messages and no other row still sliding.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * Shows a banner row while it slides and hides it again when the sliding ends
 */
final class GiftSlideOutListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final GiftDisplayController owner;
    final View view;

    GiftSlideOutListener(GiftDisplayController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // Rewinds to the slide's start value, one third of the banner width; for example, a 900px
        // banner gives 300px, so the row is ready for its next start.
        com.nineoldandroids.view.ViewHelper.setTranslationX(view, owner.bannerLayout.getWidth() / 3);
        view.setVisibility(View.INVISIBLE);
        // This animator is passed in so the check ignores it while it is finishing and looks only
        // at the other rows.
        if(owner.canHideBanner(animation)) {
            owner.bannerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        // A cancelled slide is reset the same way as a finished one, so the row never stays
        // half-way and visible.
        com.nineoldandroids.view.ViewHelper.setTranslationX(view, owner.bannerLayout.getWidth() / 3);
        view.setVisibility(View.INVISIBLE);
        if(owner.canHideBanner(animation)) {
            owner.bannerLayout.setVisibility(View.INVISIBLE);
        }
    }

}
