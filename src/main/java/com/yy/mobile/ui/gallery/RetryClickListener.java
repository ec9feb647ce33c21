/*
 * Retry handler: shows the activity's loading state, then requests the data again through
 * loadData.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final StaggeredGridActivity	activity;

	RetryClickListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showLoading();
		activity.loadData();
	}
}
