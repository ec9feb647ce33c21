/*
 * Ends one bubble by calling its finish and skips a null bubble. BubbleShowRunnable posts this
 * once the show time has passed.
 */
package com.yy.mobile.ui.channel.bubbleTip;

final class BubbleFinishRunnable implements Runnable {

	final Bubble bubble;
	final BubbleTipManager manager;
	
	BubbleFinishRunnable(BubbleTipManager bubbleTipManager, Bubble finishableTip) {
		this.manager = bubbleTipManager;
		this.bubble = finishableTip;
	}
	
	public final void run() {
		if (this.bubble != null) {
			this.bubble.finish();
		}
	}
}
