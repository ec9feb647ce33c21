/*
 * Dialog item handler that opens an OK/cancel confirmation with the unsubscribe_confirm text and
 * an UnsubscribeCallback, which unsubscribes on OK.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

 final class UnsubscribeDialogListener implements DialogItemListener {
	final NewAnchorInfoActivity activity;
	UnsubscribeDialogListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(){
		// Both cancel flags are set before showing, so a tap outside or the back key dismisses the
		// confirmation.
		this.activity.getDialogManager().setCanceledOnClickOutside(true);
		this.activity.getDialogManager().setCanceledOnClickBackKey(true);
		this.activity.getDialogManager().showOkCancelDialog(activity.getString(R.string.unsubscribe_confirm), true, new UnsubscribeCallback(this));
	}
}
