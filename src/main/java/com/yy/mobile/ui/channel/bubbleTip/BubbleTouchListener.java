/*
 * On each touch-down on the touch layer, hides the layer and schedules the finish of all bubbles
 * 300 ms later. The event is never consumed.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class BubbleTouchListener implements View.OnTouchListener {
	
	final BubbleTipManager manager;
	
	BubbleTouchListener(final BubbleTipManager bubbleTipManager) {
		manager = bubbleTipManager;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Removing the pending runnable first means several quick taps give one dismissal,
				// timed from the last tap.
				manager.handler.removeCallbacks(manager.dismissAllRunnable);
				manager.handler.postDelayed(manager.dismissAllRunnable, 300);

				manager.touchLayer.setVisibility(View.GONE);
				Logger2.debug(this, "OnTouchListener");
				break;
		}

		return false;
	}
}
