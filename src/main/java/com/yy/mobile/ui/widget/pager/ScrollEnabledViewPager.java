/*
 * disablePaging locks the pager through FixedTouchViewPager's setLocked; nothing in this class
 * unlocks it again.
 */
package com.yy.mobile.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.ui.widget.FixedTouchViewPager;

/**
 * A ViewPager whose paging by swipe can be turned off.
 */
public class ScrollEnabledViewPager extends FixedTouchViewPager {

    public ScrollEnabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disablePaging() {
        setLocked(true);
    }
}
