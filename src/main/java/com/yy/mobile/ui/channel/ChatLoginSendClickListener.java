package com.yy.mobile.ui.channel;

import android.view.View;

final class ChatLoginSendClickListener implements View.OnClickListener {
	final ChatFragment fragment;

	ChatLoginSendClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// When checkNetToast returns false, nothing here runs: no login prompt, no mic switch and no
		// combo hide.
		if (fragment.checkNetToast()) {
			if (!fragment.isLogined()) {
				fragment.showLoginDialog();
			} else {
				ChatFragment.switchMic(fragment);
			}

			// The combo helper is hidden after either branch, even when only the login dialog was
			// shown.
			if (fragment.comboHelper != null) {
				fragment.comboHelper.hideCombo();
			}
		}
	}
}
