/*
 * Installs its own page-change listener once, in the constructor, and overrides
 * setOnPageChangeListener to only store the caller's listener. The internal listener therefore can
 * never be replaced, and it forwards every event after doing its own work. It remembers the
 * selected position, to unselect the page being left and to tell the right page when scrolling
 * settles. Pages are looked up by position through the adapter; with any other adapter only the
 * forwarding happens.
 */
package com.yy.mobile.ui.widget.pager;

import android.content.Context;
import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager over a FixedPageFragmentAdapter that tells its PagerFragment pages when they are
 * selected and left, and the selected page when the paging has settled. The listener set with
 * setOnPageChangeListener still gets every event.
 */
public class SelectedViewPager extends ViewPager {

    private OnPageChangeListener outerListener;
    /**
     * Starts at 0 and changes on each onPageSelected; the page at this position is the one
     * unselected next and told of the settle.
     */
    private int selectedPosition;

    public SelectedViewPager(Context context) {
        this(context, null);
    }

    public SelectedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the super version because this class's override only stores the outer listener.
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerListener != null) {
                    outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                PagerFragment left = page(selectedPosition);
                // Example: moving from 0 to 2 unselects page 0, then selects page 2; selecting 2
                // again only calls onSelected(2) once more.
                if (left != null && selectedPosition != position) {
                    left.onUnSelected(selectedPosition);
                }
                selectedPosition = position;
                PagerFragment page = page(position);
                if (page != null) {
                    page.onSelected(position);
                }
                if (outerListener != null) {
                    outerListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                PagerFragment page = page(selectedPosition);
                // Only the idle state counts as settled; dragging and settling states go to the
                // outer listener alone.
                if (state == SCROLL_STATE_IDLE && page != null) {
                    page.onPageScrollComplete(selectedPosition);
                }
                if (outerListener != null) {
                    outerListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private PagerFragment page(int position) {
        // Another adapter type gives null, and every caller checks for null.
        return getAdapter() instanceof FixedPageFragmentAdapter
                ? ((FixedPageFragmentAdapter) getAdapter()).getPage(position) : null;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        outerListener = listener;
    }
}
