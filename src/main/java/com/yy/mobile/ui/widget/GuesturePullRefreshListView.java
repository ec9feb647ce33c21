/*
 * List view with pull-to-refresh behaviour from the pull-to-refresh library; the constructor
 * builds a GestureDetector whose PullGestureListener holds this view, and touch interception goes
 * unchanged to the parent class.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GuesturePullRefreshListView extends PullToRefreshListView {
    private final GestureDetector gestureDetector;

    public GuesturePullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context,
                new PullGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
