/*
 * Draws a filled circle on a transparent square bitmap, coloured by gender and sized small or
 * large.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The small gender mark of a channel row: a round badge, blue for a male owner, pink for a
 * female one; a large one when asked.
 */
public final class AvatarBitmapHelper {
    /**
     * 24 px for the small mark; LARGE is 48 px.
     */
    private static final int SMALL = 24;
    private static final int LARGE = 48;

    private AvatarBitmapHelper() {
    }

    public static Bitmap createAvatar(long id, boolean isMale, boolean large) {
        int size = large ? LARGE : SMALL;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Male draws as blue (0x3399ff), female as pink (0xff6699).
        paint.setColor(isMale ? Color.rgb(0x33, 0x99, 0xff) : Color.rgb(0xff, 0x66, 0x99));
        // The circle is centred with a radius of half the size, so it touches all four edges and
        // leaves the corners transparent.
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }
}
