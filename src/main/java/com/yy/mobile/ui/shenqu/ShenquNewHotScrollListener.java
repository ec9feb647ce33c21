/*
 * Ties the new/hot list's scroll position to its parent tab fragment: past the second row the
 * scroll-to-top button is shown and the tab bar is hidden, and near the top the reverse. The
 * parent is looked up and cast on each event, so it must be a ShenquNewTabFragment or absent.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ShenquNewHotScrollListener implements OnScrollListener {
    final ShenquNewHotListFragment fragment;

    ShenquNewHotScrollListener(ShenquNewHotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.fragment.tabFragment = (ShenquNewTabFragment) this.fragment.getParentFragment();
        // Nothing changes unless the parent tab is present, menu-visible and visible.
        if (this.fragment.tabFragment != null && this.fragment.tabFragment.isMenuVisible() && this.fragment.tabFragment.isVisible()) {
            // The first visible position of the refreshable list decides: 0 or 1 hides the button,
            // anything larger shows it; a missing button is skipped.
            if (this.fragment.pullRefreshView.getRefreshableView().getFirstVisiblePosition() <= 1) {
                if (this.fragment.scrollTopView != null) {
                    this.fragment.scrollTopView.setVisibility(8);
                }
            } else if (this.fragment.scrollTopView != null) {
                this.fragment.scrollTopView.setVisibility(0);
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on each scroll callback, so showTabBar and hideTabBar are called repeatedly while
        // the list moves.
        if (!this.fragment.isHidden() && !this.fragment.isDetached()) {
            this.fragment.tabFragment = (ShenquNewTabFragment) this.fragment.getParentFragment();
            if (this.fragment.tabFragment != null && this.fragment.tabFragment.isMenuVisible() && this.fragment.tabFragment.isVisible()) {
                // firstVisibleItem above 1 hides the tab bar; 0 or 1 shows it.
                if (firstVisibleItem > 1) {
                    this.fragment.tabFragment.hideTabBar();
                } else {
                    this.fragment.tabFragment.showTabBar();
                }
            }
        }
    }
}
