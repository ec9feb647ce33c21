/*
 * Retry handler that shows the loading state first, then reloads detail data for the activity's
 * current query.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener{
    final ShenquShowTimeTabActivity activity;

    RetryClickListener2(ShenquShowTimeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showLoading();
        activity.loadShenquDetailData(activity.currentQuery);
    }
}
