/*
 * Tracks one touch stream at a time in two steps. First, onInterceptTouchEvent watches from the
 * down event until a drag passes the touch slop and decides whether to take it. Then onTouchEvent
 * turns each later move into a header delta, and the up or cancel into a release with its
 * velocity. Both steps share initialY, lastY and one reused VelocityTracker, so the owner must
 * route both calls to the same helper. The expanded flag, set by the owner through
 * setHeaderExpanded, decides the upward case.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Decides when a vertical drag moves the collapsing header instead of the page: a drag up while
 * the header is open, and a drag down while the page's view is at its top or the drag started on
 * the header. The callback moves the header and settles it on release.
 */
public class HeaderScrollHelper {

    private final HeaderScrollCallback callback;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Obtained on the first down and cleared on each later one, so it holds only the current
     * gesture.
     */
    private VelocityTracker velocityTracker;
    /**
     * Where the gesture went down; the slop and the direction are measured from here.
     */
    private float initialY;
    /**
     * Raw Y of the last handled event, the base for the next header delta.
     */
    private float lastY;
    /**
     * Starts open, so an upward drag is taken until the owner reports otherwise.
     */
    private boolean expanded = true;

    public HeaderScrollHelper(Context context, HeaderScrollCallback callback) {
        this.callback = callback;
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public float getInitialY() {
        return initialY;
    }

    public float getLastY() {
        return lastY;
    }

    /**
     * True while the header is open: the callers (NewAnchorInfoActivity) read it so, keeping the
     * nickname shown and the sticky views at the tab bar's offset while it is open.
     */
    public boolean isCollapsed() {
        return expanded;
    }

    public void setHeaderExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** headerBottom: the drag started above it started on the header. */
    public boolean onInterceptTouchEvent(MotionEvent ev, int headerBottom) {
        // Raw screen Y, so the values do not shift while the header moves the views under the
        // finger.
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = y;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.clear();
                velocityTracker.addMovement(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = y - initialY;
                // Example: with a slop of 16 px, going down at 500 and moving to 490 is ignored;
                // at 480 the drag counts, and it is upward.
                if (Math.abs(dy) <= touchSlop) {
                    return false;
                }
                // Upward: taken only while the header is open. Downward: taken if it began on the
                // header or the page's view is not taking it itself.
                boolean take = dy < 0 ? expanded
                        : (initialY < headerBottom || !callback.isViewBeingDragged(ev));
                if (take) {
                    // Resetting the base here makes the first header move start from this point
                    // instead of jumping by the slop.
                    lastY = y;
                }
                return take;
            default:
                return false;
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getRawY();
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Delta since the last event; negative while the finger moves up.
                callback.onHeaderMove(y - lastY);
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = y;
                float velocity = 0;
                if (velocityTracker != null) {
                    // Velocity in pixels per second; a positive value means the finger moved down.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getYVelocity();
                }
                // A fling only if the speed passes the system minimum; the signed velocity goes
                // along either way.
                callback.onHeaderRelease(Math.abs(velocity) > minFlingVelocity, velocity);
                return true;
            default:
                return true;
        }
    }
}
