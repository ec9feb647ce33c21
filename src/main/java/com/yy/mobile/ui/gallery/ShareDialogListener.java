/*
 * Dialog-item action that does the same as ShareClickListener: it opens the photo source dialog
 * for the activity with a null second argument.
 */
package com.yy.mobile.ui.gallery;

import com.yy.mobile.ui.utils.PhotoNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class ShareDialogListener implements DialogItemListener {

	final StaggeredGridActivity	activity;

	ShareDialogListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick() {
		PhotoNavigator.showPhotoSourceDialog(activity, null);
	}
}
