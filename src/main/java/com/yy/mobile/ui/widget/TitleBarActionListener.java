/*
 * Finishes the given InputTextActivity on any tap and sets no result itself; it keeps no state of
 * its own.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * The back button of the input page's title bar: leaves without a result.
 */
final class TitleBarActionListener implements View.OnClickListener {
    final InputTextActivity activity;

    TitleBarActionListener(InputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
