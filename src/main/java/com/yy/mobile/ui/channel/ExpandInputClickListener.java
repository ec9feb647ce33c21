/*
 * Click handler that switches the chat input to the emoticon panel in full-screen mode, creating
 * the panel on first use.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class ExpandInputClickListener implements View.OnClickListener {
	final ChatFragment fragment;

	ExpandInputClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.emoticonsView == null) {
			ChatFragment.createEmoticonsView(fragment);
		}

		fragment.removeLayoutListener();
		fragment.noticeButton.setVisibility(View.VISIBLE);
		fragment.switchButton.setVisibility(View.GONE);
		fragment.setFullScreen();

		// The panel is checked again after creation. The keyboard is hidden only when the panel
		// goes from not visible to visible, and only while the fragment is alive, because it needs
		// the activity.
		if (fragment.emoticonsView != null && fragment.emoticonsView.getVisibilityState() != View.VISIBLE) {
			fragment.emoticonsView.setVisibilityState(View.VISIBLE);

			if (fragment.isFragmentAlive()) {
				KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.inputEdit);
			}
		}
	}
}
