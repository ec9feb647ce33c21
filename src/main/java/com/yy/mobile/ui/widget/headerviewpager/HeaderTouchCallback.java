/*
 * TouchCallbackLayout asks it first; a true result from either method skips the layout's own
 * handling.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.MotionEvent;

/**
 * Gets the touches of a {@link TouchCallbackLayout} before its children do.
 */
public interface HeaderTouchCallback {

    boolean onInterceptTouchEvent(MotionEvent ev);

    boolean onTouchEvent(MotionEvent ev);
}
