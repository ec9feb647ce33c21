/*
 * Builds, in code, a centred horizontal container holding one TextView, and stores an hour value
 * next to it. Callers set the label, its color, the background resource and the hour, and getHour
 * returns whatever setHour stored.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One hour button of the hot tab's time picker ("20点整"); hour is the slot it stands for.
 */
public class ShenquNewTimeLayout extends LinearLayout {
    private final TextView timeText;
    private int hour;

    public ShenquNewTimeLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 6 dp to pixels for the current screen, for example 12 px at density 2; the
        // vertical padding is half of that, so 6 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        timeText = new TextView(context);
        // The size is in sp, so it follows the user's font scale.
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(timeText);
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }

    public void setTimeTextColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse.
        timeText.setTextColor(Color.parseColor(color));
    }

    public void setTimeBackground(int resId) {
        setBackgroundResource(resId);
    }
}
