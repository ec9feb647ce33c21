/*
 * On click, gets the sub fragment tied to the today activity from SubManager and toggles it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class TodaySubToggleClickListener implements View.OnClickListener {
    final ShenquTodayActivity activity;

    TodaySubToggleClickListener(ShenquTodayActivity shenquTodayActivity) {
        this.activity = shenquTodayActivity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}
