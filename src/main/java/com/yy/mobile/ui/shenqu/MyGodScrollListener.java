/*
 * Shows the fragment's back-to-top view whenever the list has scrolled past its first row, and
 * hides it at the top. The check runs only when the scroll state changes, not on every scroll
 * step.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

final class MyGodScrollListener implements AbsListView.OnScrollListener {

	final MyGodFragment fragment;

	MyGodScrollListener(MyGodFragment myGodFragment) {
		fragment = myGodFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// The first visible row is read from the pull-to-refresh list rather than the view passed
		// in; a null back-to-top view is skipped.
		ListView listView = fragment.pullRefresh.getRefreshableView();
		int currFirst = listView.getFirstVisiblePosition();

		if (currFirst == 0) {
			if (fragment.backToTopView != null) {
				fragment.backToTopView.setVisibility(View.GONE);
			}
		} else {
			if (fragment.backToTopView != null) {
				fragment.backToTopView.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
