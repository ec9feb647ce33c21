/*
 * Colours a whole string with a single foreground span and sets it on a TextView.
 */
package com.yy.mobile.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ColorTextUtils {
    /** Shows text in the view, all of it in color. */
    public static void setColoredText(int color, String text, TextView view) {
        SpannableString span = new SpannableString(text);
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span is not
        // coloured.
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }
}
