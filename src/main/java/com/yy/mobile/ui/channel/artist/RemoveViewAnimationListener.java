/*
 * When an animation ends, posts a RemoveViewRunnable on the fragment's handler, which takes the
 * given LinearLayout out of the fragment's word container.
 */
package com.yy.mobile.ui.channel.artist;

import android.view.animation.Animation;
import android.widget.LinearLayout;

final class RemoveViewAnimationListener implements Animation.AnimationListener {

	final UserSignFragment fragment;
	final LinearLayout layout;

	RemoveViewAnimationListener(UserSignFragment fragment,
			LinearLayout layout) {
		this.fragment = fragment;
		this.layout = layout;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// The 1000 ms delay keeps the layout in the container for one second after the animation
		// finishes.
		this.fragment.getHandler().postDelayed(new RemoveViewRunnable(this), 1000);
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
