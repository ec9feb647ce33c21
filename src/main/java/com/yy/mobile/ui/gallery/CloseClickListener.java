/*
 * Click handler that finishes the StaggeredGridActivity it was built with, closing that screen.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final StaggeredGridActivity	activity;

	CloseClickListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
