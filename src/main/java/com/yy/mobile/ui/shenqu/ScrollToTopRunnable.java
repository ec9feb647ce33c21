/*
 * Delayed step of ScrollToTopClickListener. It jumps the list to row 0, starts a smooth scroll
 * there and hides the action button.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.mobile.util.log.Logger2;

/**
 * 向Top事件
 */
final class ScrollToTopRunnable implements Runnable {
    final ScrollToTopClickListener owner;
    final PullToRefreshBase base;

    ScrollToTopRunnable(ScrollToTopClickListener listener, PullToRefreshBase base) {
        this.owner = listener;
        this.base = base;
    }

    /**
     * 响应
     */
    @Override
    public final void run() {
        // The casts assume a ListView. Any exception, such as a ClassCastException, is logged and
        // the button is left as it is.
        try {
            ((ListView) base.getRefreshableView()).setSelection(0);
            ((ListView) base.getRefreshableView()).smoothScrollToPosition(0);
            owner.fragment.actionButton.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger2.warn(this, "not a ListView");
        }
    }
}
