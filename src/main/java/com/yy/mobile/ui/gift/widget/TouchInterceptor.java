/*
 * Touch hook whose boolean result PopupTouchListener returns to decide consumption.
 */
package com.yy.mobile.ui.gift.widget;

import android.view.MotionEvent;

public interface TouchInterceptor {
	public boolean onInterceptTouch(MotionEvent event);
}
