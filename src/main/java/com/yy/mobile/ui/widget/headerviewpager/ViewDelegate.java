/*
 * Pages override the default only when their view needs another test.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells whether a page's scrolling view takes a drag itself: it does while it can still scroll
 * towards its top, so the header waits until it is back at the top.
 */
public interface ViewDelegate<V extends View> {

    default boolean isViewBeingDragged(MotionEvent event, V view) {
        // Example: a list scrolled down one row gives true, so the header waits; at the top,
        // false.
        return view != null && view.canScrollVertically(-1);
    }
}
