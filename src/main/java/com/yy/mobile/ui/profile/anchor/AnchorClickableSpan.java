/*
 * Clickable text span that forwards clicks to its host's clickCallback, passing itself so the
 * callback can tell which span fired; with no callback set, a click does nothing.
 */
package com.yy.mobile.ui.profile.anchor;

import android.text.style.ClickableSpan;
import android.view.View;

public class AnchorClickableSpan extends ClickableSpan {
	final AnchorSpanHost host;

	public AnchorClickableSpan(AnchorSpanHost host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		if (this.host.clickCallback != null)
			this.host.clickCallback.onRichTextClicked(this);
	}
}
