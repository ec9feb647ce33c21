/*
 * Global layout listener that infers the soft keyboard has closed and then leaves full-screen
 * input mode. It acts only while the fragment is alive and fullInputView exists.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChatFragment fragment;

	KeyboardVisibilityListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGlobalLayout() {
		if (fragment.isFragmentAlive()) {
			if (fragment.fullInputView != null) {
				// a small difference between root and input view heights means the soft keyboard is closed
				int heightDiff = fragment.fullInputView.getRootView().getHeight() - fragment.fullInputView.getHeight();
				// Under 100 px counts as closed; for example, 1920 − 1900 = 20. Full screen is
				// exited when the emoticon panel is absent or GONE while switchButton is visible,
				// or whenever noble mode is on. Both can hold at once, so exitFullScreen may run
				// twice.
				if (heightDiff < 100) {
					if (((fragment.emoticonsView == null) || (fragment.emoticonsView.getVisibilityState() == View.GONE)) && (fragment.switchButton != null) && (fragment.switchButton.getVisibility() == View.VISIBLE)) {
						ChatFragment.exitFullScreen(fragment);
					}

					if (fragment.nobleChatMode) {
						ChatFragment.exitFullScreen(fragment);
					}

				}

			}
		}
	}
}
