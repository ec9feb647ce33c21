/*
 * Click handler that switches the chat input from the emoticon panel back to the keyboard, staying
 * in full-screen mode.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class ToggleInputClickListener implements View.OnClickListener {
	final ChatFragment fragment;

	ToggleInputClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.noticeButton.setVisibility(View.GONE);
		fragment.switchButton.setVisibility(View.VISIBLE);

		// Only a visible panel triggers the switch. The edit text is made focusable and focused
		// before showKeyboard, so the keyboard opens on it. The keyboard and delayLayoutCheck run
		// only while the fragment is alive.
		if (fragment.emoticonsView != null && fragment.emoticonsView.getVisibilityState() == View.VISIBLE) {
			fragment.emoticonsView.setVisibilityState(View.GONE);
			fragment.switchButton.setVisibility(View.VISIBLE);
			fragment.setFullScreen();

			fragment.inputEdit.setFocusableInTouchMode(true);
			fragment.inputEdit.requestFocus();

			if (fragment.isFragmentAlive()) {
				KeyboardUtils.showKeyboard(fragment.getActivity(), fragment.inputEdit);
				fragment.delayLayoutCheck();
			}
		}
	}
}
