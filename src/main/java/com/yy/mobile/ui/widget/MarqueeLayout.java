/*
 * Measures its first child at its full natural width. startMarquee then runs stepTask every FRAME
 * milliseconds, moving the scroll 2 pixels per step. The task stops itself and resets to the start
 * once the content fits; stopMarquee or detaching also removes it.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scrolls its content from right to left, over and over, while it is wider than the layout
 * (a nickname longer than its place).
 */
public class MarqueeLayout extends FrameLayout {

    private static final long FRAME = 30;
    private final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            // No child, or a child that fits, resets the scroll and does not repost, so the
            // marquee stays still until started again.
            if (content == null || content.getWidth() <= getWidth()) {
                scrollTo(0, 0);
                return;
            }
            int x = getScrollX() + 2;
            // Once the content has scrolled fully off the left, it re-enters from just past the
            // right edge. With a 200-pixel layout and 500-pixel content, x climbs to 500, then
            // jumps to -200. At 2 pixels per 30 ms, that is about 67 pixels a second.
            scrollTo(x > content.getWidth() ? -getWidth() : x, 0);
            postDelayed(this, FRAME);
        }
    };

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // the content keeps its full width, so that it can be scrolled through
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        // the content keeps its full width, so that it can be scrolled through
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                getChildMeasureSpec(parentHeightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height));
    }

    public void startMarquee() {
        // Stopping first keeps a second start from running two step loops at double speed.
        stopMarquee();
        postDelayed(stepTask, FRAME);
    }

    public void stopMarquee() {
        removeCallbacks(stepTask);
        scrollTo(0, 0);
    }

    public void start() {
        startMarquee();
    }

    public void startScroll() {
        startMarquee();
    }

    public void stop() {
        stopMarquee();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unlike stopMarquee, this leaves the scroll position where it is.
        removeCallbacks(stepTask);
        super.onDetachedFromWindow();
    }
}
