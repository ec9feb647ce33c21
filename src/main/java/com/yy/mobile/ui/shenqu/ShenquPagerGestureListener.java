/*
 * Pager gesture listener that keeps SimpleOnGestureListener's default behaviour and reports every
 * fling as not handled by returning false.
 */
package com.yy.mobile.ui.shenqu;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ShenquPagerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ShenquPagerFragment pagerFragment;

    ShenquPagerGestureListener(ShenquPagerFragment fragment) {
        super();
        this.pagerFragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
