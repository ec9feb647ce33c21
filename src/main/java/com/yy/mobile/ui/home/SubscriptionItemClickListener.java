/*
 * Gets the tapped row's SubscriptionInfo from the fragment's adapter by position. It opens that
 * channel by sid and ssid, then closes the panel.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.live.gson.SubscriptionInfo;

/** A row of the subscription panel: opens its channel and closes the panel. */
final class SubscriptionItemClickListener implements AdapterView.OnItemClickListener {
    final SubscriptionFragment fragment;

    SubscriptionItemClickListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an adapter index, which assumes the list has no header
        // rows that shift positions.
        SubscriptionInfo info = (SubscriptionInfo) fragment.adapter.getItem(position);
        fragment.openChannel(info.sid, info.ssid);
        fragment.hideView();
    }
}
