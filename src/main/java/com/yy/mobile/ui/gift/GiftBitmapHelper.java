package com.yy.mobile.ui.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decodes the gift banners' grade, edge and digit images once and keeps them by resource id, as
 * every banner of the room draws the same few.
 */
public final class GiftBitmapHelper {
    private static final GiftBitmapHelper INSTANCE = new GiftBitmapHelper();
    private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

    public static GiftBitmapHelper getInstance() {
        return INSTANCE;
    }

    /** The decoded image of resId (null when it is not an image). */
    public synchronized Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                bitmaps.put(resId, bitmap);
            }
        }
        return bitmap;
    }
}
