/*
 * Gift button handler that sends a gift through the fragment and then shows the combo helper.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class GiftClickListener implements View.OnClickListener {
	final ChatFragment fragment;

	GiftClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.sendGift();
		fragment.comboHelper.show();
	}
}
