/*
 * Runnable that clears the fragment's userScrolling flag, marking the chat list as no longer being
 * scrolled by the user.
 */
package com.yy.mobile.ui.channel;

final class ResetScrollFlagRunnable implements Runnable {
	final ChatFragment fragment;

	ResetScrollFlagRunnable(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.userScrolling = false;
	}
}
