package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.ui.widget.emoticons.EmoticonPickerListener;

/**
 * Holds the fragment but overrides none of the picker callbacks.
 */
final class ChatFragmentEmoticonListener implements EmoticonPickerListener, View.OnClickListener {
	final ChatFragment fragment;

	ChatFragmentEmoticonListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	/** Taps on the emoticon panel stop there, so they don't reach the chat behind it. */
	@Override
	public void onClick(View v) {
	}
}
