/*
 * Toggles one group of an expandable list: on click it gets the list from the adapter's
 * listViewRef and collapses the group if it is expanded, otherwise expands it.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupToggleClickListener implements View.OnClickListener {
    final ChannelExpandableAdapter holder;
    final int groupPosition;

    GroupToggleClickListener(ChannelExpandableAdapter channelExpandableAdapter, int i) {
        this.holder = channelExpandableAdapter;
        this.groupPosition = i;
    }

    @Override
    public final void onClick(View view) {
        // When get() returns null, the click is ignored.
        ExpandableListView expandableListView = this.holder.listViewRef.get();
        if (expandableListView != null) {
            if (expandableListView.isGroupExpanded(this.groupPosition)) {
                expandableListView.collapseGroup(this.groupPosition);
            } else {
                expandableListView.expandGroup(this.groupPosition);
            }
        }
    }
}
