/*
 * PullToRefreshListView wraps a plain ListView. getRefreshableView returns that inner list, and
 * setSelection(0) on it jumps to the first row without a smooth scroll.
 */
package com.yy.mobile.ui.home;


import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Posted by ScrollToTopClickListener; it sets the refreshable list to position 0.
 */
final class ListSelectionResetRunnable implements Runnable {
    final ScrollToTopClickListener parent;
    final PullToRefreshListView listView;

    ListSelectionResetRunnable(ScrollToTopClickListener parent, PullToRefreshListView listView) {
        this.parent = parent;
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.getRefreshableView().setSelection(0);
    }
}
