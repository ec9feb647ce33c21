/*
 * This is registered as the dialog's cancel listener, but its callback is empty, so a cancellation
 * reaches no queued gift.
 */
package com.yy.mobile.ui.mymph;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class DialogCancelListener implements OnCancelListener {

	final GiftSendDialog host;

	DialogCancelListener(GiftSendDialog host) {
		this.host = host;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {

	}
}
