/*
 * A tap on a child row switches to the sub-channel at that group and child index in the activity's
 * adapter. Returning true marks the click as handled.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * <p>点击子目录跳转目录</p>
 *
 */
final class SubChannelChildClickListener implements ExpandableListView.OnChildClickListener {
    final SubChannelListActivity activity;

    SubChannelChildClickListener(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        this.activity.switchChannel(this.activity.adapter.getChildInfo(i, i2));
        return true;
    }
}
