/*
 * When the camera-permission notice is closed, dismisses the dialog and finishes
 * PictureTakerActivity.
 */
package com.yy.mobile.ui.profile.takephoto;

import com.yy.mobile.ui.widget.dialog.DialogCloseListener;

final class CameraPermissionCallback implements DialogCloseListener {
	final PictureTakerActivity activity;

	CameraPermissionCallback(PictureTakerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.dialogHelper.dismissDialog();
		activity.finish();
	}
}
