/*
 * Feeds every touch on the view to the fragment's gestureDetector.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ShenquLatestGestureListener implements OnTouchListener {
    final ShenquLatestListFragment fragment;

    ShenquLatestGestureListener(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.fragment.gestureDetector.onTouchEvent(event);
        // Returning false lets the view's own touch handling, such as scrolling and clicks, run as
        // well.
        return false;
    }
}
