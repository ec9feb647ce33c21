/*
 * Handles the confirm button by passing true and the current showDialogFlag to every queued gift,
 * then clearing the queue and dismissing the dialog.
 */
package com.yy.mobile.ui.mymph;

import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmClickListener implements OnClickListener {

	final GiftSendDialog host;

	ConfirmClickListener(GiftSendDialog host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < host.pendingGifts.size(); i++) {
			host.pendingGifts.get(i).onStatusChanged(true, host.showDialogFlag);
		}
		host.pendingGifts.clear();
		host.dialog.dismiss();
	}
}
