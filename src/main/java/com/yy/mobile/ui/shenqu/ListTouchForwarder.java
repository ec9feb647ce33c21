/*
 * Feeds every touch on the list to the fragment's gesture detector, then returns false so the list
 * still scrolls and clicks normally.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchForwarder implements View.OnTouchListener {
    final ShenquNewListFragment fragment;

    ListTouchForwarder(ShenquNewListFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        return false;
    }
}
