/*
 * Callbacks used by DragLayout: onDrag for each move while dragging, and onDragEnd on each
 * ACTION_UP, where source may be null.
 */
package com.yy.mobile.ui.gift.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

public interface OnDragListener {

    void onDrag(@Nullable View source, @NonNull MotionEvent event);

    void onDragEnd(@Nullable View source, @NonNull MotionEvent event);

}
