/*
 * When tapped, switches the today activity to its loading state, queries today's items again and
 * redraws with the items the activity currently holds.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class TodayRetryClickListener implements View.OnClickListener {
    final ShenquTodayActivity activity;

    TodayRetryClickListener(ShenquTodayActivity shenquTodayActivity) {
        this.activity = shenquTodayActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showLoading();
        CoreManager2.getCore(ShenquCore.class).queryTodayShenqu();
        ShenquTodayActivity.showItems(this.activity, this.activity.todayItems);
    }
}
