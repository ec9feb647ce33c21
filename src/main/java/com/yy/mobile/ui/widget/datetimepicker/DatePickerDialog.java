/*
 * Holds a date with a 1-based month, opens a platform DatePicker at it when the bound view is
 * tapped, and on the positive button stores the picked date and passes it to the activity if the
 * activity implements OnDateSetListener. init or attach must run before a tap, since show does
 * nothing with no activity or a finishing one.
 */
package com.yy.mobile.ui.widget.datetimepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import com.duowan.mobile.jlmusic.R;

import java.util.Calendar;

/**
 * A date picker bound to a page: a tap on its view opens the picker at the initial date (today
 * until one is set), and the picked date goes to the page, which is an {@link OnDateSetListener}.
 */
public class DatePickerDialog {

    private Activity activity;
    private int year;
    private int month;
    private int day;

    public DatePickerDialog() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to keep the stored month 1-based; in
        // January this stores 1.
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Binds to the page's birthday row. */
    public void attach(Activity activity) {
        init(activity, activity.findViewById(R.id.anchor_detail_birthday));
    }

    public void init(Activity activity, View trigger) {
        this.activity = activity;
        // With a null trigger, such as a missing view in attach, the activity is still recorded
        // but no tap ever opens the picker.
        if (trigger != null) {
            trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show();
                }
            });
        }
    }

    /** The date the picker opens at; the month counts from 1. */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setInitialDate(int year, int month, int day) {
        setDate(year, month, day);
    }

    private void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final DatePicker picker = new DatePicker(activity);
        // The picker counts months from 0, so a stored month of 3 opens it at index 2, which is
        // March.
        picker.updateDate(year, month - 1, day);
        new AlertDialog.Builder(activity).setView(picker).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored first, so the listener gets the same 1-based values that a later
                        // tap reopens at.
                        setDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                        if (activity instanceof OnDateSetListener) {
                            ((OnDateSetListener) activity).onDateSet(DatePickerDialog.this, year, month, day);
                        }
                    }
                }).show();
    }
}
