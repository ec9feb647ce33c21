/*
 * While locked, both touch methods return false without calling ViewPager. The pager then neither
 * intercepts nor follows swipes, and its children get the touches.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be locked. A touch the pager cannot follow (a pointer index it
 * has lost) is dropped instead of thrown.
 */
public class FixedTouchViewPager extends ViewPager {

    private boolean locked;

    public FixedTouchViewPager(Context context) {
        super(context);
    }

    public FixedTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return !locked && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is reported as unhandled, so the touch dispatch goes on as if the pager
            // had ignored it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !locked && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
