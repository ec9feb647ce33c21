/*
 * Holder that ChannelArtistAdapter sets as the tag of each artist row, caching the row's child
 * views so a recycled row can be rebound without looking them up again.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class ArtistJoinHolder {
    final ChannelArtistAdapter adapter;
    View dividerBottom;
    View dividerEnd;
    View dividerTop;
    TextView nameView;
    View root;
    RecycleImageView thumbView;
    TextView valueView;

    public ArtistJoinHolder(ChannelArtistAdapter channelArtistAdapter) {
        this.adapter = channelArtistAdapter;
    }
}
