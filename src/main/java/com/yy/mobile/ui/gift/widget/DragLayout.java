/*
 * RelativeLayout that lets a caller drag one chosen view. After setDragView and startDragging, the
 * layout takes every touch event from its children and passes each ACTION_MOVE, with the drag
 * view, to an OnDragListener. The next DOWN, UP or CANCEL clears the dragging flag, and every
 * ACTION_UP also reports onDragEnd. IllegalArgumentException thrown by the framework's touch
 * handling is logged and the event counts as unhandled.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;


import com.yy.mobile.util.log.Logger2;

public class DragLayout extends RelativeLayout {

    @Nullable
    private View dragView;
    @Nullable
    private com.yy.mobile.ui.gift.widget.OnDragListener dragListener;
    private boolean dragging = false;

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        boolean intercepted = false;
        // While dragging, every event is claimed so children stop getting the gesture and
        // onTouchEvent below receives the moves.
        if (dragging) {
            intercepted = true;
        } else {
            try {
                intercepted = super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                Logger2.error(this, "onInterceptTouchEvent error! " + e);
            }
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (dragging) {
                dragging = false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Moves are consumed here only when dragging is set and a drag view exists; without a
            // drag view the event falls through to normal RelativeLayout handling.
            if (dragging && dragView != null) {
                if (dragListener!= null) {
                    dragListener.onDrag(dragView, event);
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                dragging = false;
            }
            // Fires on every ACTION_UP when a listener is set, even if no drag was in progress, so
            // dragView may be null here.
            if (dragListener != null) {
                dragListener.onDragEnd(dragView, event);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
            }
            break;
        default:
            break;
        }
        boolean superTouched = false;
        try {
            superTouched = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger2.error(this, "onTouchEvent error! " + e);
        }
        return superTouched;
    }

    /**
     * Only sets the flag, which takes effect from the next event through onInterceptTouchEvent;
     * the next DOWN, UP or CANCEL clears it again.
     */
    public final void startDragging() {
        dragging = true;
    }

    public final void setDragView(@Nullable View dragView) {
        this.dragView = dragView;
    }

    public final void setDragListener(@Nullable com.yy.mobile.ui.gift.widget.OnDragListener dragListener) {
        this.dragListener = dragListener;
    }
}
