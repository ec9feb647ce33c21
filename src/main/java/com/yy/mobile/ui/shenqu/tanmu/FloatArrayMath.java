/*
 * Minimum and maximum over a float varargs list, used by IconAnimationView to merge three bounds
 * rectangles; both return 0 for an empty list.
 */
package com.yy.mobile.ui.shenqu.tanmu;

public final class FloatArrayMath {

    public static float min(float ... values) {
        final int len = values.length;
        if ( 0 == len ) {
            return 0;
        }
        // Math.min and Math.max return NaN when either argument is NaN, so a single NaN value
        // makes the result NaN.
        float min = values[0];
        for (int i = 1; i < len; i++) {            
            min = Math.min(values[i], min);
        }
        return min;
    }

    public static float max(float... values) {
        final int len = values.length;
        if ( 0 == len ) {
            return 0;
        }
        float max = values[0];
        for (int i = 1; i < len; i++) {            
            max = Math.max(values[i], max);
        }
        return max;
    }   

}
