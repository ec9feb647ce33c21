/*
 * Forwards a click on a bubble's close view to that bubble's onCloseClick, which subclasses
 * override.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import android.view.View;

final class BubbleCloseClickListener implements View.OnClickListener {

	final CommonBubbleLayout layout;

	BubbleCloseClickListener(CommonBubbleLayout commonBubbleLayout) {
		this.layout = commonBubbleLayout;
	}

	public final void onClick(View view) {
		this.layout.onCloseClick();
	}
}
