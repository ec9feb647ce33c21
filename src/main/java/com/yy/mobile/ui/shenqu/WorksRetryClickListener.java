/*
 * Retries loading the works list on click. It shows the loading state, asks ShenquCore for its
 * list and loads the page held in nextPageNo, without resetting paging or the refresh flag.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class WorksRetryClickListener implements View.OnClickListener {

	final WorksShenquActivity activity;

	WorksRetryClickListener(WorksShenquActivity worksShenquActivity) {
		activity = worksShenquActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
		CoreManager2.getCore(ShenquCore.class).requestList();
		WorksShenquActivity.loadPage(activity, activity.nextPageNo);
	}
}
