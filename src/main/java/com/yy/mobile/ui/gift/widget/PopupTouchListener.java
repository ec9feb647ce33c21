/*
 * Logs the raw coordinates of every touch on the popup, then returns the optional
 * TouchInterceptor's verdict on consuming it; with no interceptor the event is left to the window.
 */
package com.yy.mobile.ui.gift.widget;

import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class PopupTouchListener implements View.OnTouchListener {

	final GiftNumberPopup owner;

	final TouchInterceptor interceptor;

	PopupTouchListener(GiftNumberPopup owner, TouchInterceptor interceptor) {
		this.owner = owner;
		this.interceptor = interceptor;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		Logger2.info("ly", "ly--onTouch--x=" + event.getRawX() + ",y="
				+ event.getRawY());
		if (interceptor != null) {
			return interceptor.onInterceptTouch(event);
		}

		return false;

	}
}
