/*
 * Reads the context's DisplayMetrics: density for dp conversion, and the display's width and
 * height in pixels. Every float converter forwards to convertDpToPixel, and only dip2px rounds the
 * result.
 */
package com.yy.mobile.util;

import android.content.Context;

/** Screen size and dp to pixel conversion, taking (dp, context). */
public class DisplayUtils {
    public static float convertDpToPixel(float dp, Context context) {
        // The result is not rounded, e.g. 10 dp at density 2.75 gives 27.5 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(float dp, Context context) { return convertDpToPixel(dp, context); }
    public static float dpToPx(float dp, Context context) { return convertDpToPixel(dp, context); }
    public static float a(float dp, Context context) { return convertDpToPixel(dp, context); }
    public static float convertSize(float dp, Context context) { return convertDpToPixel(dp, context); }

    public static int dip2px(float dp, Context context) {
        // Math.round rounds half up, so 27.5 becomes 28.
        return Math.round(convertDpToPixel(dp, context));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int a(Context context) { return getScreenWidth(context); }
}
