/*
 * Click handler that asks SubManager for the sub fragment belonging to this activity and toggles
 * it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SubToggleClickListener implements View.OnClickListener {
    final ShenquShowTimeTabActivity activity;

    SubToggleClickListener(ShenquShowTimeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SubManager.getInstance().getSubFragment(activity).toggle();
    }
}
