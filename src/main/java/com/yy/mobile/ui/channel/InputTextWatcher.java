/*
 * Watches the chat input text. After each change, while the fragment is alive, it re-renders rich
 * text spans and styles the send button for empty or non-empty input. In noble chat mode it also
 * warns once when the text passes 8 characters.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.yy.mobile.richtext.QunTextSpan;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.util.pref.SharedPrefs;

final class InputTextWatcher implements TextWatcher {
	final ChatFragment fragment;

	InputTextWatcher(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (fragment.isFragmentAlive()) {
			// Every QunTextSpan is removed before render runs over the whole text again, so spans
			// from an earlier pass don't stay attached to text that has since changed.
			QunTextSpan[] spans = s.getSpans(0, s.length(), QunTextSpan.class);
			for (QunTextSpan span : spans) {
				s.removeSpan(span);
			}

			RichTextManager.getInstance().render(fragment.getActivity(), s, fragment.richTextFeatures);
			// Empty input gets the c_68b0f2 text on bg_send_button, and any text switches to white
			// on the un-click drawable.
			if (TextUtils.isEmpty(s)) {
				fragment.sendButton.setTextColor(fragment.getContext().getResources().getColor(R.color.c_68b0f2));
				fragment.sendButton.setBackgroundResource(R.drawable.bg_send_button);
			} else {
				fragment.sendButton.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
				fragment.sendButton.setBackgroundResource(R.drawable.icon_channel_send_un_click);
				if (fragment.nobleChatMode) {
					// The HANHUA_VALUES_LIMIT preference makes the toast a one-off. Typing the 9th
					// character shows it and sets the flag, so the 10th stays silent until leaving
					// noble mode in ChatActionClickListener clears the flag. The toast uses the
					// application context.
					if (s.toString().length() > 8 && !SharedPrefs.getInstance().getBoolean("HANHUA_VALUES_LIMIT", false)) {
						Toast.makeText(fragment.getActivity().getApplicationContext(), "\u8d85\u51fa8\u5b57\u9650\u5236", Toast.LENGTH_SHORT).show();
						SharedPrefs.getInstance().putBoolean("HANHUA_VALUES_LIMIT", true);
					}
				}
			}
		}
	}
}
