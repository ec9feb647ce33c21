package com.yy.mobile.ui.gallery;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	final StaggeredGridActivity	activity;

	ReloadClickListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// When clicked, calls reload on the activity.
		activity.reload();
	}
}
