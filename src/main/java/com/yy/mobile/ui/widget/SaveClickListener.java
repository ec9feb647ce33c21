/*
 * On any tap it calls ResultNewIntent on the InputTextActivity it was given; it keeps no state of
 * its own.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * The save button of the input page: hands the text back.
 */
final class SaveClickListener implements View.OnClickListener {
    final InputTextActivity activity;

    SaveClickListener(InputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ResultNewIntent();
    }
}
