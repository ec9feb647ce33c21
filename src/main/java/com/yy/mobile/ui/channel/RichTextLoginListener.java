/*
 * Rich text click callback that shows the login dialog when a clickable span is tapped by a user
 * who is not logged in. For logged-in users or other data, nothing happens.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.richtext.ClickableSpanBase;
import com.yy.mobile.richtext.RichTextClickCallback;
import com.garvato.core.CoreManager2;

final class RichTextLoginListener implements RichTextClickCallback {
	final ChatFragment fragment;

	RichTextLoginListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRichTextClicked(Object data) {
		if (data instanceof ClickableSpanBase) {
			if (!CoreManager2.getAuthCore().isLogined()) {
				fragment.showLoginDialog();
			}
		}
	}
}
