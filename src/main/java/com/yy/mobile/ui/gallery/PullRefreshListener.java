/*
 * Pull-to-refresh handler for the activity's staggered grid. When the network check passes, it
 * calls loadData and schedules the timeout task; when it fails, it ends the refresh shortly after.
 */
package com.yy.mobile.ui.gallery;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.mobile.util.TimeUtils;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<StaggeredGridView> {

	final StaggeredGridActivity	activity;

	PullRefreshListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		if (!activity.checkNetToast()) {
			// Removing the task before posting it keeps a single pending stop task, which ends the
			// pull after 300 ms.
			activity.getHandler().removeCallbacks(activity.stopRefreshTask);
			activity.getHandler().postDelayed(activity.stopRefreshTask, 300);
			return;
		}
		// Re-arms the one-time last-page toast that ScrollEndListener shows.
		activity.needLastPageToast = true;
		activity.loadData();
		// Cancels any earlier timeout so that only the latest refresh has one pending.
		activity.getHandler().removeCallbacks(activity.loadTimeoutTask);
		activity.getHandler().postDelayed(activity.loadTimeoutTask,
				TimeUtils.toMillis(10));
	}
}
