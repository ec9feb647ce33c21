/*
 * Swallows every touch event: returning true marks each one handled, so the view's own
 * onTouchEvent never runs for it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

	final ShenquHotListTypeAdapter owner;
	
	ConsumeTouchListener(ShenquHotListTypeAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
