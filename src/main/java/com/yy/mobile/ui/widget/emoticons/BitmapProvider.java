/*
 * A one-method interface, so a lambda can supply the bitmap.
 */
package com.yy.mobile.ui.widget.emoticons;

import android.graphics.Bitmap;

/**
 * Something that has an emoticon's bitmap to draw.
 */
public interface BitmapProvider {

    Bitmap getBitmap();
}
