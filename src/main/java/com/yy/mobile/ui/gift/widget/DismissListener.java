/*
 * Forwards each PopupWindow dismissal to the wrapped DismissCallback, doing nothing when that
 * callback is null.
 */
package com.yy.mobile.ui.gift.widget;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {

	final GiftNumberPopup owner;

	private final DismissCallback listener;

	DismissListener(GiftNumberPopup owner, DismissCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onDismiss() {
		if (listener != null)
			listener.onDismiss();
	}
}
