/*
 * A tap on a group row switches to that group's channel. Returning true stops the list's default
 * handling, so the group does not expand or collapse.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * <p>点击主目录跳转目录</p>
 *
 */
final class SubChannelGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SubChannelListActivity activity;

    SubChannelGroupClickListener(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        this.activity.switchChannel(this.activity.adapter.getGroupInfo(i));
        return true;
    }
}
