/*
 * Reports the device kind from the screen size class in the current configuration.
 */
package com.bratevik.base;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the device that the SDK reports at start.
 */
public final class YYSdkService {
    /** The terminal type: 2 (pad) for large screens, else 1 (phone). */
    public static byte getPlatformType(Context context) {
        // The mask keeps only the size bits: LARGE or XLARGE gives 2; SMALL, NORMAL or UNDEFINED
        // gives 1.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? (byte) 2 : (byte) 1;
    }
}
