/*
 * Click handler that opens the network settings screen by casting the PullList's context to
 * Activity, so the list must be hosted directly in an Activity.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;
import android.view.View;

final class NetworkSettingsClickListener implements View.OnClickListener {
    final PullList list;

    NetworkSettingsClickListener(PullList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        NetworkHelper.openNetworkSettings((Activity) list.getContext());
    }
}
