/*
 * Runnable that returns the chat fragment from full-screen input to normal mode by calling
 * exitFullScreen.
 */
package com.yy.mobile.ui.channel;

final class ResetNormalModeRunnable implements Runnable {
	final ChatFragment fragment;

	ResetNormalModeRunnable(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		ChatFragment.exitFullScreen(fragment);
	}
}
