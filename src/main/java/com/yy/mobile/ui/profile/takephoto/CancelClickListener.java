/*
 * On the cancel button, the controller deletes its temp files and sets RESULT_CANCELED, and then
 * the activity finishes.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ImageSelectController controller;

	CancelClickListener(ImageSelectController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.cancel();
		controller.activity.finish();
	}
}
