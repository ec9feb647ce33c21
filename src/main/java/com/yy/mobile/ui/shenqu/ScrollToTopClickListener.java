/*
 * Scrolls the visible page's list back to the top and hides the floating action button. It walks
 * from the pager's primary fragment, through the last child fragment when the page is a
 * ShenquNewTabFragment, to the page's content_view pull-to-refresh widget. It then posts the
 * scroll 10 ms later.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.support.v4.app.Fragment;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Top事件
 */
final class ScrollToTopClickListener implements View.OnClickListener {

    /**
     * ShenquFragment
     */
    final ShenquFragment fragment;

    ScrollToTopClickListener(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View view) {
        View contentView;
        // Any null along this chain leaves contentView null and skips scrolling.
        if (fragment.pagerAdapter.getPrimaryFragment() != null) {
            Fragment current = fragment.pagerAdapter.getPrimaryFragment();
            if (current instanceof ShenquNewTabFragment) {
                current = ((ShenquNewTabFragment) current).getLastFragment();
            }
            if (current != null) {
                contentView = current.getView();
            } else {
                contentView = null;
            }
        } else {
            contentView = null;
        }
        if (contentView != null) {
            PullToRefreshBase base = (PullToRefreshBase) contentView.findViewById(R.id.content_view);
            if (base != null) {
                fragment.getHandler().postDelayed(new ScrollToTopRunnable(this, base), 10);
            }
        }
        // The button is hidden even when no list was found.
        fragment.actionButton.setVisibility(View.GONE);
    }
}
