/*
 * Scroll listener that shows a last-page toast when scrolling stops at the final item while the
 * activity is on its last page.
 */
package com.yy.mobile.ui.gallery;

import android.widget.AbsListView;
import android.widget.Toast;

final class ScrollEndListener implements AbsListView.OnScrollListener {

	final StaggeredGridActivity	activity;

	ScrollEndListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is SCROLL_STATE_IDLE, so it acts only after scrolling stops with the last item
		// visible.
		if (scrollState != 0 || null == view || view.getLastVisiblePosition() != view
				.getCount() - 1)
			return;
		if (activity.isLastPage && activity.needLastPageToast) {
			// Clearing the flag limits the toast to one showing until a pull-to-refresh sets the
			// flag again.
			activity.needLastPageToast = false;
			Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
		}
	}
}
