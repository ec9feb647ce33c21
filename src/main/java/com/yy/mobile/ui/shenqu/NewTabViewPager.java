/*
 * Adds no behaviour to ViewPager; both constructors only forward, so it swipes and intercepts
 * touches as usual.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the short-video tabs.
 */
public class NewTabViewPager extends ViewPager {
    public NewTabViewPager(Context context) {
        super(context);
    }

    public NewTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
