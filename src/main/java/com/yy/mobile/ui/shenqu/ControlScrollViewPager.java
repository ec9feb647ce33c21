/*
 * Routes both touch interception and touch handling through one flag. While it is off, the pager
 * neither takes touches away from its children nor drags itself.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose swiping can be switched off (setScrollEnabled(false)); pages still change through
 * setCurrentItem.
 */
public class ControlScrollViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With scrolling off, this returns false without calling super, so child views receive the
        // whole gesture.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The short-circuit skips super entirely, so no drag starts while scrolling is off.
        return scrollEnabled && super.onTouchEvent(event);
    }
}
