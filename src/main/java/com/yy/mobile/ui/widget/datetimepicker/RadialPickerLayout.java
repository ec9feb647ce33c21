/*
 * A platform TimePicker set to 24-hour display in its only constructor, so hours run from 0 to 23
 * with no AM/PM choice.
 */
package com.yy.mobile.ui.widget.datetimepicker;

import android.content.Context;
import android.widget.TimePicker;

/**
 * The hour and minute picker shown by {@link TimePickerDialog}.
 */
public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
        setIs24HourView(true);
    }
}
