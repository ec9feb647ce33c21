/*
 * Looks up the tapped row through the AdapterView rather than the fragment's adapter, because the
 * position counts header rows; rows that are not a ProfileChannelInfo, such as the header, are
 * ignored.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.profile.ProfileChannelInfo;
import com.yy.mobile.ui.utils.ActivityNavigator;

/** A tap on a channel joins it. The pull-to-refresh list counts its header, hence the adapter lookup. */
final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final MyChannelFragment fragment;

    ChannelItemClickListener(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ProfileChannelInfo) {
            ProfileChannelInfo channel = (ProfileChannelInfo) item;
            // Opens the channel by its top and sub ids and tags the visit with the fragment's
            // statisticId.
            ActivityNavigator.openChannelAccess(fragment.getActivity(), channel.getTopSid(), channel.getSubSid(),
                    fragment.statisticId);
        }
    }
}
