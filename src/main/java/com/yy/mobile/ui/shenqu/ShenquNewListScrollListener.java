/*
 * Scroll handler for the new list. It acts only while the parent tab fragment is visible and its
 * menu is visible. When scrolling stops, it shows the back-to-top view if the first visible
 * position is past 1, and hides it otherwise. During scrolling, it hides the tab bar past the same
 * point and shows it again near the top.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

final class ShenquNewListScrollListener implements AbsListView.OnScrollListener {
    final ShenquNewListFragment fragment;

    ShenquNewListScrollListener(ShenquNewListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The parent is read again on every callback and cached in the fragment. A null parent
        // skips everything, but a parent of another type makes the cast throw.
        fragment.tabFragment = (ShenquNewTabFragment)fragment.getParentFragment();
        if (fragment.tabFragment != null) {
            boolean semShown = fragment.tabFragment.isMenuVisible() && fragment.tabFragment.isVisible();
            if (semShown) {
                ListView lv = fragment.pullListView.getRefreshableView();
                // For example, first visible position 2 or more shows back-to-top, and 0 or 1
                // hides it. The null check allows for a layout without that view.
                if (lv.getFirstVisiblePosition() > 1) {
                    if (fragment.backTopView != null) {
                        fragment.backTopView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.backTopView != null) {
                        fragment.backTopView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Callbacks while the fragment is hidden or detached are ignored, so an off-screen list
        // never toggles the tab bar.
        if (!fragment.isHidden() && !fragment.isDetached()) {
            fragment.tabFragment = (ShenquNewTabFragment)fragment.getParentFragment();
            if (fragment.tabFragment != null) {
                boolean semShown = fragment.tabFragment.isMenuVisible() && fragment.tabFragment.isVisible();
                if (semShown) {
                    // Called on every scroll frame. The Runnable classes skip the visibility
                    // change when the bar is already in the wanted state.
                    if (firstVisibleItem > 1) {
                        fragment.tabFragment.hideTabBar();
                    } else {
                        fragment.tabFragment.showTabBar();
                    }
                }
            }
        }
    }
}
