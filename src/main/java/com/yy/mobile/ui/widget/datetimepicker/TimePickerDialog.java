/*
 * Binds a tap on a given view to a dialog that holds a fresh RadialPickerLayout. On the positive
 * button it passes that picker's hour and minute to the activity if the activity implements
 * OnTimeSetListener. Nothing is stored between taps, so each dialog opens at the picker's own
 * starting time.
 */
package com.yy.mobile.ui.widget.datetimepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A time picker bound to a page: a tap on its view opens it, and the picked time goes to the page,
 * which is an {@link OnTimeSetListener}.
 */
public class TimePickerDialog {

    public void attach(final Activity activity, View trigger) {
        if (trigger == null) {
            return;
        }
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker for each tap, so the confirm handler reads the one just shown.
                final RadialPickerLayout picker = new RadialPickerLayout(activity);
                new AlertDialog.Builder(activity).setView(picker).setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (activity instanceof OnTimeSetListener) {
                                    ((OnTimeSetListener) activity).onTimeSet(picker, picker.getHour(), picker.getMinute());
                                }
                            }
                        }).show();
            }
        });
    }
}
