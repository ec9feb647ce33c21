/*
 * Drives load-more paging for WorksShenquActivity. Past the end it declines and closes the
 * indicator after 500 ms. Otherwise it clears the refresh flag, asks ShenquCore for its list and
 * loads the activity's next page.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class WorksLoadMoreListener implements LoadDataListener {

	final WorksShenquActivity activity;

	WorksLoadMoreListener(WorksShenquActivity worksShenquActivity) {
		activity = worksShenquActivity;
	}

	@Override
	public void onLoadData() {
		activity.refreshing = false;
		CoreManager2.getCore(ShenquCore.class).requestList();

		WorksShenquActivity.loadPage(activity, activity.nextPageNo);
	}

	@Override
	public boolean shouldLoadData() {
		if (activity.isEnd) {
			// The indicator is closed only after the 500 ms delay, by WorksDelayedLoadTask.
			new Handler().postDelayed(new WorksDelayedLoadTask(this), 500);
			return false;
		}
		return true;
	}
}
