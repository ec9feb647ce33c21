/*
 * Callback through which TimePickerDialog hands the picked hour and minute to its activity.
 */
package com.yy.mobile.ui.widget.datetimepicker;

/**
 * Gets the time picked in a {@link TimePickerDialog}.
 */
public interface OnTimeSetListener {

    void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
}
