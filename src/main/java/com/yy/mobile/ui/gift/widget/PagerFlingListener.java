/*
 * Gesture listener that turns a fling on FixedScrollViewPager into one arrowScroll step. A finger
 * moving left by more than 5 pixels goes right, and one moving right by more than 5 goes left. It
 * returns false, so the fling is not consumed.
 */
package com.yy.mobile.ui.gift.widget;

import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PagerFlingListener extends GestureDetector.SimpleOnGestureListener {

    final FixedScrollViewPager pager;

    PagerFlingListener(@NonNull FixedScrollViewPager gvFixedViewPager) {
        super();
        this.pager = gvFixedViewPager;
    }

    @Override
    public final boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        float diff = e1.getX() - e2.getX();
        if (diff > 5) {
            pager.arrowScroll(View.FOCUS_RIGHT);
        } else if (diff < -5) {
            pager.arrowScroll(View.FOCUS_LEFT);
        }
        return false;
    }
}
