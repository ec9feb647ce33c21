/*
 * HeaderScrollHelper calls these: isViewBeingDragged while judging a downward drag, onHeaderMove
 * with each move's delta, onHeaderRelease on up or cancel.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.MotionEvent;

/**
 * The page that owns a collapsing header: whether its current page takes a drag itself, and the
 * header's moves and release.
 */
public interface HeaderScrollCallback {

    boolean isViewBeingDragged(MotionEvent event);

    void onHeaderMove(float deltaY);

    void onHeaderRelease(boolean isFling, float yVelocity);
}
