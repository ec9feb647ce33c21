/*
 * Endless-scroll data hook for the activity: it loads the next page when the network check passes,
 * and declines further loads once the last page is reached.
 */
package com.yy.mobile.ui.gallery;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;

final class LoadMoreListener implements LoadDataListener {

	final StaggeredGridActivity	activity;

	LoadMoreListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadData() {
		if (!activity.checkNetToast()) {
			// Removing the task before posting it leaves a single pending stop task, which ends
			// the refresh after 300 ms.
			activity.getHandler().removeCallbacks(activity.stopRefreshTask);
			activity.getHandler().postDelayed(activity.stopRefreshTask, 300);
		} else {
			activity.loadMore();
		}
	}

	@Override
	public final boolean shouldLoadData() {
		if (activity.isLastPage) {
			// On the last page it declines the load and marks the load complete one second later.
			new Handler().postDelayed(new DelayedLoadRunnable(this), 1000);
			return false;
		}
		return true;
	}
}
