/*
 * Handles the rotate button by turning the image in the crop view 90 degrees per tap.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

final class RotateClickListener implements View.OnClickListener {
	final PhotoEditController controller;

	RotateClickListener(PhotoEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.cropView.rotateImage(90);
	}
}
