/*
 * Deferred task that cancels the message tip timer, but only while the fragment marks the message
 * tip as visible.
 */
package com.yy.mobile.ui.channel;

final class ChatFragmentDeferredRunnable implements Runnable {
	final ChatFragment fragment;

	ChatFragmentDeferredRunnable(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.messageTipVisible) {
			fragment.cancelMessageTipTimer();
		}
	}
}
