/*
 * This dialog-item listener starts the picture taker for its activity or fragment with request
 * code 2010, method 3 and style 2. Its only constructor sets selectedList to null, so no selection
 * is ever passed on.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

import java.util.ArrayList;

final class TakePhotoOption implements DialogItemListener {
	final BaseActivity activity;
	final BaseFragment fragment;
	final ArrayList selectedList;

	TakePhotoOption(BaseActivity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
		this.selectedList = null;
	}

	@Override
	public final void onClick() {
		int requestCode = 2010;

		PhotoNavigator.startTakePhoto(this.activity, this.fragment, requestCode, 3,
				2, this.selectedList);
	}
}
