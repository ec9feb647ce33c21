/*
 * Toggles the fragment's scroll-to-top view when scrolling changes state. The view is hidden while
 * the first list row is at the top and shown once the list has scrolled away from it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.AbsListView;

/**
 * 热门类型滚动事件
 */
final class HotTypeScrollListener implements android.widget.AbsListView.OnScrollListener {

    /**
     * ShenquHotTypeListFragment
     */
    final ShenquHotTypeListFragment fragment;

    HotTypeScrollListener(ShenquHotTypeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 状态改变滚动响应
     */
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int state) {
        // Reads the fragment's own list, not the absListView argument. A null scrollTopView is
        // skipped in both branches, and onScroll does nothing, so visibility only updates on state
        // changes.
        if (fragment.listView.getRefreshableView().getFirstVisiblePosition() == 0) {
            if (fragment.scrollTopView != null) {
                fragment.scrollTopView.setVisibility(View.GONE);
            }
        } else if (fragment.scrollTopView != null) {
            fragment.scrollTopView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动响应
     */
    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
