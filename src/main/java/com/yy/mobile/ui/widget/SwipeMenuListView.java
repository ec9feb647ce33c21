/*
 * A ListView that, on each touch-down it sees, tells the parent list set through setParentListView
 * not to intercept the rest of that gesture, so the moves go to this list and not the outer one;
 * with no parent set it is a plain ListView.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list inside another list: while it is touched, the outer list does not take the gesture.
 */
public class SwipeMenuListView extends ListView {

    private ListView parentListView;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentListView(ListView parent) {
        parentListView = parent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentListView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The framework clears this request at the next down event, so it is made again on
            // every ACTION_DOWN.
            parentListView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
