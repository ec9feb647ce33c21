/*
 * Scroller that ignores the duration a caller passes and starts every scroll with the owning
 * FixedScrollViewPager's scrollDuration, read at each call. Once installed as the pager's internal
 * scroller, the pager's page animations run for that fixed time.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Scroller;

/**
 * 可以控制的滚动速度的Scroller
 *
 */
final class FixedScroller extends Scroller {

    final FixedScrollViewPager pager;

    public FixedScroller(@NonNull FixedScrollViewPager pager, @NonNull Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, pager.scrollDuration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, pager.scrollDuration);
    }
}
