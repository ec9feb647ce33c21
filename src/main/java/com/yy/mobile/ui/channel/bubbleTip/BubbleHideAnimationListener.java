/*
 * When a bubble's exit animation ends, sets the bubble to GONE so it no longer takes layout space.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class BubbleHideAnimationListener implements Animation.AnimationListener {
	
	final CommonBubbleLayout layout;
	
	BubbleHideAnimationListener(CommonBubbleLayout commonBubbleLayout) {
		this.layout = commonBubbleLayout;
	}
	
	public final void onAnimationStart(Animation animation) {}
	
	public final void onAnimationEnd(Animation animation) {
		// This is applied only while the bubble still has a ViewGroup parent; a detached bubble
		// keeps its visibility.
		if(layout.getParent() instanceof ViewGroup) {
			layout.setVisibility(View.GONE);
		}
		
	}
	
	public final void onAnimationRepeat(Animation animation) {}
}
