/*
 * Calls chooseEditInput when a touch on the chat edit text ends (ACTION_UP), and returns false so
 * the EditText still handles the touch itself.
 */
package com.yy.mobile.ui.channel;

import android.view.MotionEvent;
import android.view.View;

final class ChatEditTouchListener implements View.OnTouchListener {
	final ChatFragment fragment;

	ChatEditTouchListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.chooseEditInput();
		}
		return false;
	}
}
