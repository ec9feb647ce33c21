/*
 * Handles the dialog's cancel button by reporting each queued gift as not confirmed, then emptying
 * the queue and closing the dialog.
 */
package com.yy.mobile.ui.mymph;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {

	final GiftSendDialog host;

	CancelClickListener(GiftSendDialog host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < host.pendingGifts.size(); i++) {
			host.pendingGifts.get(i).onStatusChanged(false, false);
		}
		host.pendingGifts.clear();
		host.dialog.dismiss();
	}
}
