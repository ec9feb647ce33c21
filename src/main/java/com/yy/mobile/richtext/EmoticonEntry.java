package com.yy.mobile.richtext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.yy.mobile.ui.widget.emoticons.BitmapProvider;

/**
 * An emoticon entry holding its key, bitmap and drawable.
 */
public final class EmoticonEntry implements BitmapProvider {
    public Drawable drawable;
    public String key;
    public Bitmap bitmap;

    /**
     * Supplies only the bitmap; key and drawable are not used here.
     */
    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }
}
