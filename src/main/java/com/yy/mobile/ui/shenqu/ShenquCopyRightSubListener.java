package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

/**
 * @see ShenquCopyRightActivity
 */
final class ShenquCopyRightSubListener implements View.OnClickListener {

    final ShenquCopyRightActivity activity;

    ShenquCopyRightSubListener(ShenquCopyRightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(activity).toggle();
    }
}
