/*
 * Caches the name, count, avatar and score views of one noble-list row in RichestTopAdapter, kept
 * as the row view's tag so recycling skips view lookups.
 */
package com.yy.mobile.ui.channel.adapter;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class RankItemHolder {
    public TextView nameView;
    public TextView countView;
    public RecycleImageView avatarView;
    public TextView scoreView;
    final com.yy.mobile.ui.channel.adapter.RichestTopAdapter adapter;
    public RankItemHolder(com.yy.mobile.ui.channel.adapter.RichestTopAdapter richesttopadapter)
    {
        super();
        adapter = richesttopadapter;
    }
}
