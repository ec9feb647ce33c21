/*
 * On tap, gets the sub fragment for this activity from SubManager with the argument 0, attaches
 * the given title bar to it and toggles it.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.widget.SimpleTitleBar;

final class SubscribeTitleBarClickListener implements View.OnClickListener {
    final SimpleTitleBar titleBar;
    final OtherLiveContainerActivity activity;

    SubscribeTitleBarClickListener(OtherLiveContainerActivity otherLiveContainerActivity, SimpleTitleBar simpleTitleBar) {
        this.activity = otherLiveContainerActivity;
        this.titleBar = simpleTitleBar;
    }

    @Override
    public final void onClick(View view) {
        SubManager.getInstance().getSubFragment(this.activity, Integer.valueOf(0)).setTitleBar(this.titleBar).toggle();
    }
}
