/*
 * Handles the retake button by starting a new capture through the activity, then deleting the
 * current working copy.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

final class RetakeClickListener implements View.OnClickListener {
	final PhotoEditController controller;

	RetakeClickListener(PhotoEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.activity.takePhoto();
		controller.deleteTempImage();
	}
}
