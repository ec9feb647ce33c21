/*
 * Calls finish on every bubble the manager holds, in the order they were added.
 */
package com.yy.mobile.ui.channel.bubbleTip;

final class BubbleDismissRunnable implements Runnable {
	
	final BubbleTipManager manager;
	
	BubbleDismissRunnable(final BubbleTipManager bubbleTipManager) {
		manager = bubbleTipManager;
	}
	public final void run() {
		for (Bubble bubble : manager.bubbles) {
			bubble.finish();
		}
	}
}
