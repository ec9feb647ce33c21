/*
 * ViewPager for the gift panel that runs page scrolls over a fixed duration and turns horizontal
 * flings into one-page arrow moves. The constructor uses reflection to replace ViewPager's private
 * mScroller with a FixedScroller. That scroller reads scrollDuration from this pager on each
 * scroll, so a change to the field affects later scrolls. Touch events are fed to a gesture
 * detector whose PagerFlingListener calls arrowScroll.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.util.log.Logger2;

import java.lang.reflect.Field;

/**
 * Gift panel viewpager
 * 可以控制滚动速度的ViewPager，用于礼物面板
 *
 */
public class FixedScrollViewPager extends ViewPager {

    /**
     * Milliseconds that each page scroll takes; FixedScroller reads it on every startScroll call.
     */
    int scrollDuration = 500;

    FixedScroller scroller;

    private GestureDetectorCompat gestureDetector;

    public FixedScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetectorCompat(getContext(),
                new PagerFlingListener(this));
        scroller = new FixedScroller(this, getContext());
        // If the field lookup or assignment throws, the error is only logged and the pager keeps
        // ViewPager's default scroll timing.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Throwable e) {
            Logger2.error(this, "fixScrollSpeed error! " + e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger2.debug(this, "onInterceptTouchEvent ev = " + ev);
        try {
            gestureDetector.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger2.error(this, "onInterceptTouchEvent error! " + e);
        }
        // Returning false on every event leaves the gesture with the children; the detector here
        // only watches events to spot flings.
        return false;
    }
}
