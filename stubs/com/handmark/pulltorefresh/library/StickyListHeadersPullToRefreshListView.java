// Stands in for the pull-to-refresh library (com.handmark.pulltorefresh): the app's sticky-header list
// that refreshes on a pull.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersListView;

public class StickyListHeadersPullToRefreshListView extends PullToRefreshAdapterViewBase<StickyListHeadersListView> {

    public StickyListHeadersPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
        return new StickyListHeadersListView(context);
    }
}
