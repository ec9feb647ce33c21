/*
 * Gives three names for DisplayUtils.dip2px with the arguments swapped, e.g. 1.3 dp at density 2
 * is 2.6, which rounds to 3 px.
 */
package com.yy.mobile.util;

import android.content.Context;

/** DisplayUtils' dp to pixel conversion taking (context, dp), rounded to whole pixels. */
public class DimensionUtils {
    public static int dip2px(Context context, float dp) { return DisplayUtils.dip2px(dp, context); }
    public static int dipToPx(Context context, float dp) { return DisplayUtils.dip2px(dp, context); }
    public static int dpToPx(Context context, float dp) { return DisplayUtils.dip2px(dp, context); }
}
