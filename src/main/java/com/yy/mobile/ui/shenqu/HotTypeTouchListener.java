/*
 * Forwards each touch to the fragment's gesture detector and returns false, so the view still
 * receives and handles the event normally.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

/**
 * 热类型触碰事件
 */
final class HotTypeTouchListener implements View.OnTouchListener {

    /**
     * ShenquHotTypeListFragment
     */
    final ShenquHotTypeListFragment fragment;

    HotTypeTouchListener(ShenquHotTypeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 触碰事件响应
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }
}
