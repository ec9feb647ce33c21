/*
 * Resolves image sources for Html.fromHtml in bubble text. Each source is read as a decimal
 * drawable resource id, which is the form EmoticonParser writes.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import com.duowan.mobile.jlmusic.R;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.yy.mobile.util.log.Logger2;

final class BubbleImageGetter implements Html.ImageGetter {
	
	final CommonBubbleLayout layout;
	
	BubbleImageGetter(CommonBubbleLayout commonBubbleLayout) {
		layout = commonBubbleLayout;
	}
	
	public final Drawable getDrawable(String source) {
		try {
			int id = Integer.parseInt(source);
			Drawable d = layout.getContext().getResources().getDrawable(id);
			// The drawable is drawn at half its intrinsic size, e.g. 48x48 becomes 24x24.
			d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
			return d;
		} catch (Exception e) {
			Drawable d = layout.getContext().getResources().getDrawable(R.drawable.wx);
			Logger2.error(this, e);
			return d;
		}
	}
}
