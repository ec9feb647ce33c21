/*
 * Removes the listener's layout from the fragment's word container, reading both through the
 * RemoveViewAnimationListener it was built with.
 */
package com.yy.mobile.ui.channel.artist;

final class RemoveViewRunnable implements Runnable {

	final RemoveViewAnimationListener listener;

	RemoveViewRunnable(RemoveViewAnimationListener animationListener) {
		this.listener = animationListener;
	}

	public final void run() {
		// Does nothing if either the container or the layout is null when this runs.
		if (this.listener.fragment.wordContainer != null
				&& this.listener.layout != null) {
			this.listener.fragment.wordContainer
					.removeView(this.listener.layout);
		}
	}
}
