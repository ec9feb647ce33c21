/*
 * Back control for OtherLiveContainerActivity: a tap finishes the activity and does nothing else.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class OtherLiveBackClickListener implements View.OnClickListener {
    final OtherLiveContainerActivity activity;

    OtherLiveBackClickListener(OtherLiveContainerActivity otherLiveContainerActivity) {
        this.activity = otherLiveContainerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
