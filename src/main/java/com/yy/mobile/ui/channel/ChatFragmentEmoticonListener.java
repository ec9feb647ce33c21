package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.emoticons.EmoticonPickerListener;

/**
 * Holds the fragment but overrides none of the picker callbacks.
 */
final class ChatFragmentEmoticonListener implements EmoticonPickerListener {
	final ChatFragment fragment;

	ChatFragmentEmoticonListener(ChatFragment fragment) {
		this.fragment = fragment;
	}
}
