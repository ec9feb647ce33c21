/*
 * Caches the rank image, avatar, name, id and self-badge views of one top-user row in
 * RichestTopAdapter, kept as the row view's tag so recycled rows skip view lookups.
 */
package com.yy.mobile.ui.channel.adapter;

import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;

public final class TopUserHolder {
    public RecycleImageView rankImage;
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView idView;
    public RecycleImageView selfBadge;
    final com.yy.mobile.ui.channel.adapter.RichestTopAdapter adapter;
    public TopUserHolder(com.yy.mobile.ui.channel.adapter.RichestTopAdapter richesttopadapter)
    {
        super();
        adapter = richesttopadapter;
    }
}
