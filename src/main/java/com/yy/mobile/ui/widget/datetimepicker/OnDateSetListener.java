/*
 * Callback through which DatePickerDialog hands the picked date to its activity.
 */
package com.yy.mobile.ui.widget.datetimepicker;

/**
 * Gets the date picked in a {@link DatePickerDialog}; the month counts from 1.
 */
public interface OnDateSetListener {

    void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
}
