/*
 * Dialog item handler that calls PhotoNavigator.showTakePhoto on the anchor detail activity with
 * the arguments 2010 and 2.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.utils.PhotoNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class LoginDialogListener implements DialogItemListener {
	final AnchorDetailInfoActivity activity;
	LoginDialogListener(AnchorDetailInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick() {
  		PhotoNavigator.showTakePhoto(this.activity, 2010, 2);
	}
}
