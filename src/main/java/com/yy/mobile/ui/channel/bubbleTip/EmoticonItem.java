/*
 * Holds one emoticon loaded by EmoticonParser: its code, resource id, decoded bitmap and a
 * drawable sized for spans. getBitmap exposes the bitmap to BitmapSource users.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.yy.mobile.ui.widget.emoticons.BitmapSource;

public final class EmoticonItem implements BitmapSource {

	public int spacing;
	public int resId;
	public Bitmap bitmap;
	public Drawable drawable;
	public String code;

	public EmoticonItem() {
		spacing = 0;
	}

	@Override
	public final Bitmap getBitmap() {
		return bitmap;
	}

}
