/*
 * Rich text click callback that opens the channel given by the clicked data's top and sub ids,
 * passing "12011" to openChannelAccess. Data that isn't a ClickableSpanBase is ignored.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.richtext.ClickableSpanBase;
import com.yy.mobile.richtext.RichTextClickCallback;
import com.yy.mobile.richtext.RichTextClickData;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class RichTextClickListener implements RichTextClickCallback {
	final ChatFragment fragment;

	RichTextClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRichTextClicked(Object data) {
		if (data instanceof ClickableSpanBase) {
			RichTextClickData clickData = (RichTextClickData) data;
			ActivityNavigator.openChannelAccess(fragment.getActivity(), clickData.getTopSid(), clickData.getSubSid(), "12011");
		}
	}
}
