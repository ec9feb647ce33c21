/*
 * Toggles the confirmation dialog's checkbox and copies its new checked state into the host's
 * showDialogFlag.
 */
package com.yy.mobile.ui.mymph;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckedTextView;

import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.gift.GiftConfirmRequest;

final class CheckBoxClickListener implements OnClickListener {

	final GiftSendDialog host;
	final CheckedTextView cbTextView;

	CheckBoxClickListener(GiftSendDialog host, CheckedTextView cbTextView) {
		this.host = host;
		this.cbTextView = cbTextView;
	}

	@Override
	public final void onClick(View v) {
		host.showDialogFlag = !cbTextView.isChecked();
		cbTextView.setChecked(host.showDialogFlag);
		// The choice is saved under the gift_dialog_show preference only when the current gift is
		// not a GiftConfirmRequest.
		if (!(host.gift instanceof GiftConfirmRequest)) {
			SharedPrefs.instance().putBoolean("gift_dialog_show", host.showDialogFlag);
		}
	}
}
