/*
 * Back-to-top handler for LivingFragment. It looks up R.id.listview in the view of the pager's
 * primary fragment and, if found, posts a ListSelectionResetRunnable 10 ms later. Whether or not
 * that lookup succeeds, it restores subPageContainer to fixedHeightPx, requests layout and hides
 * the back-to-top button.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

final class ScrollToTopClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    ScrollToTopClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        View viewItem = null;
        if (fragment.pagerAdapter.getPrimaryFragment() != null) {
            viewItem = fragment.pagerAdapter.getPrimaryFragment().getView();
        }
        if (viewItem != null) {
            PullToRefreshListView pullRefreshListView = (PullToRefreshListView) viewItem.findViewById(R.id.listview);
            if (pullRefreshListView != null) {
                // The post runs after this handler returns, so the selection reset comes after the
                // height change below has been requested.
                fragment.getHandler().postDelayed(new ListSelectionResetRunnable(this, pullRefreshListView), 10);
            }
        }
        fragment.subPageContainer.getLayoutParams().height = fragment.fixedHeightPx;
        fragment.subPageContainer.requestLayout();
        fragment.backToTopButton.setVisibility(View.GONE);
    }
}
