/*
 * Lets a HeaderTouchCallback claim gestures before the frame's children see them.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame whose touches go first to its callback, which may take a gesture from the children.
 */
public class TouchCallbackLayout extends FrameLayout {

    private HeaderTouchCallback touchCallback;

    public TouchCallbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchCallback(HeaderTouchCallback callback) {
        touchCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: once the callback intercepts, the frame's default check is skipped;
        // without a callback it acts as a plain FrameLayout.
        return (touchCallback != null && touchCallback.onInterceptTouchEvent(ev)) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events the callback handles never reach the frame's own touch handling.
        return (touchCallback != null && touchCallback.onTouchEvent(ev)) || super.onTouchEvent(ev);
    }
}
