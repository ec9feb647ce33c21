/*
 * The list registers itself as its own scroll listener. On each scroll it maps the first visible
 * flat position to a group, and only when that group changes does it ask the callback to refill
 * the header, then measures and lays the header out at the list's origin. dispatchDraw paints that
 * header over the rows, and onInterceptTouchEvent turns an up event inside its height into a group
 * click. The header and the last group number are the state these three methods share.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the header of the first visible group at its top. The page it
 * lives in, when it is a {@link PinnedHeaderCallback}, gives and fills that header.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Null when the Context is not a PinnedHeaderCallback; onScroll then returns at once, so no
     * header is ever made, drawn or tapped.
     */
    private PinnedHeaderCallback callback;
    private View header;
    /**
     * -1 means no header has been filled yet; drawing and the tap check both need it to be 0 or
     * more.
     */
    private int firstVisibleGroup = -1;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof PinnedHeaderCallback) {
            callback = (PinnedHeaderCallback) context;
        }
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (callback == null) {
            return;
        }
        // Asked for once and kept; if getPinnedHeader returns null it is asked again on the next
        // scroll.
        if (header == null) {
            header = callback.getPinnedHeader();
        }
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
        // Refilling only on a group change keeps measure and layout out of every scroll step:
        // scrolling within group 2 does nothing until the first visible item belongs to group 3.
        if (header != null && group != firstVisibleGroup) {
            firstVisibleGroup = group;
            callback.updatePinnedHeader(header, group);
            // The header is never added as a child, so the list never lays it out; this gives it
            // the list's exact width and whatever height it needs.
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && firstVisibleGroup >= 0) {
            // Drawn after super, so it sits on top of the rows.
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header != null && firstVisibleGroup >= 0 && ev.getAction() == MotionEvent.ACTION_UP
                && ev.getY() <= header.getHeight()) {
            callback.onPinnedHeaderClick(firstVisibleGroup);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
