/*
 * Handles a pull-down on the works list. It flags a refresh, resets paging, asks ShenquCore for
 * its list, loads the page now held in nextPageNo and checks the network to show a toast. Pull-up
 * is left empty.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class WorksRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final WorksShenquActivity activity;

	WorksRefreshListener(WorksShenquActivity worksShenquActivity) {
		activity = worksShenquActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshing = true;
		// Paging must be reset before loadPage, which reads nextPageNo.
		WorksShenquActivity.resetPaging(activity);
		CoreManager2.getCore(ShenquCore.class).requestList();
		WorksShenquActivity.loadPage(activity, activity.nextPageNo);
		this.activity.checkNetToast();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
