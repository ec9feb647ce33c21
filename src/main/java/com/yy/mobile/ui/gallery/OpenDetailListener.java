/*
 * Dialog-item action that opens the photo-picking screen for the activity's anchor and album,
 * passing the activity's last-page flag and current photo count.
 */
package com.yy.mobile.ui.gallery;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class OpenDetailListener implements DialogItemListener {

	final StaggeredGridActivity	activity;

	OpenDetailListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick() {
		ActivityNavigator.openGalleryPickPhoto(activity, activity.anchorId, activity.albumId, activity.isLastPage,
				activity.photoCount);
	}
}
