/*
 * Starts one bubble, shows the manager's touch layer so the next tap can dismiss bubbles, and then
 * schedules the hide runnable.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import android.view.View;

final class BubbleShowRunnable implements Runnable {
	final Bubble bubble;
	final long duration;
	final Runnable hideRunnable;
	final BubbleTipManager manager;

	BubbleShowRunnable(final BubbleTipManager bubbleTipManager, final Bubble bubble, final Runnable hideRunnable, final long duration) {
		this.manager = bubbleTipManager;
		this.bubble = bubble;
		this.hideRunnable = hideRunnable;
		this.duration = duration;
	}

	public final void run() {
		if (this.bubble != null) {
			this.bubble.start();
		}

		// The touch layer is shown even when the bubble is null.
		this.manager.touchLayer.setVisibility(View.VISIBLE);
		// duration is in milliseconds, as Handler.postDelayed reads it.
		this.manager.handler.postDelayed(this.hideRunnable, this.duration);
	}
}
