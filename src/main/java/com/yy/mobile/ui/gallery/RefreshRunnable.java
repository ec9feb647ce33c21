/*
 * Ends both loading indicators on the activity, pull-to-refresh and endless scroll, and skips
 * whichever of the two is null.
 */
package com.yy.mobile.ui.gallery;

final class RefreshRunnable implements Runnable {
	final StaggeredGridActivity	activity;

	RefreshRunnable(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.refreshGridView != null)
			activity.refreshGridView.onRefreshComplete();

		if (activity.endlessScrollListener != null)
			activity.endlessScrollListener.onLoadComplete();
	}
}
