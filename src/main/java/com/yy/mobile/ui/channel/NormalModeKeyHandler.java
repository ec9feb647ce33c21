/*
 * Back-key handler for the chat fragment. In full-screen mode it exits full screen, hides the
 * keyboard and returns true to consume the press; otherwise it returns false.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.util.log.Logger2;

final class NormalModeKeyHandler implements KeyEventListener {
	final ChatFragment fragment;

	NormalModeKeyHandler(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onBackKey() {
    boolean handled = false;
		if (fragment.fullScreenMode) {
			ChatFragment.exitFullScreen(fragment);
			fragment.hideSofKeyboard();
			Logger2.debug("dev_alpha", "ChatFragmentKey mScreenPortraitKey setNormalMode ");
			handled = true;
		} else {
			Logger2.debug("dev_alpha", "ChatFragmentKey mScreenPortraitKey not setNormalMode ");
		}
		return handled;
	}
}
