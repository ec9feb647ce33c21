/*
 * Runnable that, when run, registers the fragment's layoutListener as a global layout listener on
 * fullInputView's view tree observer, and does nothing once the fragment is no longer alive.
 */
package com.yy.mobile.ui.channel;

final class AddLayoutListenerRunnable implements Runnable {
	final ChatFragment fragment;

	AddLayoutListenerRunnable(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.isFragmentAlive()) {
			fragment.fullInputView.getViewTreeObserver().addOnGlobalLayoutListener(fragment.layoutListener);
		}
	}
}
