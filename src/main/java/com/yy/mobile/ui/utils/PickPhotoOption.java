/*
 * This dialog-item listener starts the picture taker for the activity or fragment it was built
 * with, using request code 2011, method 1 and style 2, with no preselected items.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class PickPhotoOption implements DialogItemListener {
	final BaseActivity activity;
	final BaseFragment fragment;

	PickPhotoOption(BaseActivity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public final void onClick() {
		int requestCode = 2011;

		PhotoNavigator.startTakePhoto(this.activity, this.fragment, requestCode, 1,
				2, null);
	}
}
