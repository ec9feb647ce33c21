/*
 * Decodes images from bytes, files or resources in two passes. The first pass reads only the
 * dimensions; the second decodes with a sample size chosen from them and in the options' pixel
 * format. A bitmap that is not null then goes through the options' interceptor. decodeBitmap,
 * decodeFile and decodeSampledBitmapFile just call decode.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes bitmaps sampled down by powers of two while they stay at least the options' longest
 * side, in the options' pixel format, and passes them through the options' interceptor. Returns null for
 * data that is not an image.
 */
public final class BitmapLoader {

    public static Bitmap decode(byte[] data, ImageOptions options) {
        BitmapFactory.Options bounds = bounds();
        // This pass only fills bounds.outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        return intercept(BitmapFactory.decodeByteArray(data, 0, data.length, sampled(bounds, options)), options);
    }

    public static Bitmap decode(String path, ImageOptions options) {
        BitmapFactory.Options bounds = bounds();
        BitmapFactory.decodeFile(path, bounds);
        return intercept(BitmapFactory.decodeFile(path, sampled(bounds, options)), options);
    }

    public static Bitmap decode(Context context, int resId, ImageOptions options) {
        BitmapFactory.Options bounds = bounds();
        BitmapFactory.decodeResource(context.getResources(), resId, bounds);
        return intercept(BitmapFactory.decodeResource(context.getResources(), resId, sampled(bounds, options)), options);
    }

    /**
     * The options' placeholder image.
     */
    public static Bitmap decode(Context context, ImageOptions options) {
        // Decodes the resource id held in options.placeholder, with the same sampling and
        // interceptor.
        return decode(context, options.placeholder, options);
    }

    public static Bitmap decodeBitmap(byte[] data, ImageOptions options) {
        return decode(data, options);
    }

    public static Bitmap decodeFile(String path, ImageOptions options) {
        return decode(path, options);
    }

    public static Bitmap decodeSampledBitmapFile(String path, ImageOptions options) {
        return decode(path, options);
    }

    private static BitmapFactory.Options bounds() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        return bounds;
    }

    private static BitmapFactory.Options sampled(BitmapFactory.Options bounds, ImageOptions options) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inPreferredConfig = options.quality.config;
        decode.inSampleSize = 1;
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        // Doubles the sample size while the halved result still reaches maxSide. A 4000-pixel side
        // with maxSide 1000 goes 1, 2, 4 and stops because 4000/8 is below 1000, so it decodes at
        // 1000 pixels. A maxSide of 0 or less leaves the size at 1, which means full size.
        while (options.maxSide > 0 && side / (decode.inSampleSize * 2) >= options.maxSide) {
            decode.inSampleSize *= 2;
        }
        return decode;
    }

    private static Bitmap intercept(Bitmap bitmap, ImageOptions options) {
        // A failed decode stays null and never reaches the interceptor.
        return bitmap == null || options.interceptor == null ? bitmap : options.interceptor.onIntercept(bitmap);
    }
}
