/*
 * Holder caching a row's avatar, title, subtitle, icon and root views, tied to the
 * ChannelExpandableAdapter passed to its constructor.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class ExpandableItemHolder {
    public RecycleImageView avatar;
    public TextView titleView;
    public TextView subtitleView;
    final ChannelExpandableAdapter owner;
    public ImageView icon;
    public View root;

    public ExpandableItemHolder(ChannelExpandableAdapter channelExpandableAdapter) {
        this.owner = channelExpandableAdapter;
    }
}
