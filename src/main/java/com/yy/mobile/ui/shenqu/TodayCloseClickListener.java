/*
 * Closes the today activity by calling finish on it when the attached view is clicked.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class TodayCloseClickListener implements View.OnClickListener {
    final ShenquTodayActivity activity;

    TodayCloseClickListener(ShenquTodayActivity shenquTodayActivity) {
        this.activity = shenquTodayActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
