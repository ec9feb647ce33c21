/*
 * Ends a load on the activity: hides the status view, completes the pull-to-refresh, and shows the
 * reload view when the adapter has no items.
 */
package com.yy.mobile.ui.gallery;

final class LoadFinishRunnable implements Runnable {

	final StaggeredGridActivity	activity;

	LoadFinishRunnable(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.hideStatus();
		activity.refreshGridView.onRefreshComplete();

		if (activity.adapter.getCount() == 0)
			activity.showReload();
	}
}
