/*
 * Click handler that opens the photo source dialog for the activity, passing null as the second
 * argument.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

import com.yy.mobile.ui.utils.PhotoNavigator;

final class ShareClickListener implements View.OnClickListener {

	final StaggeredGridActivity	activity;

	ShareClickListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PhotoNavigator.showPhotoSourceDialog(activity, null);
	}
}
