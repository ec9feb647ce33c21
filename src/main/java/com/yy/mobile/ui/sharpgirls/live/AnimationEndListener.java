/*
 * Tracks a gift-list slide animation through the fragment's firstShow flag. The flag is false
 * while any animation runs and becomes true only when a show animation ends, so listeners that
 * check it ignore taps mid-animation and after a hide.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final GiftList1931Fragment fragment;
    final boolean show;

    AnimationEndListener(GiftList1931Fragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        if (show) {
            // At the end of a show animation, a missing or empty pager adapter triggers the
            // fragment's empty-list handling.
            if (fragment.pagerAdapter == null || fragment.pagerAdapter.getCount() == 0) {
                fragment.onEmptyGiftList();
            }
            fragment.firstShow = true;
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        fragment.firstShow = false;
    }
}
