/*
 * Holder that ChatMessageAdapter stores as each chat row's tag, caching the background, name,
 * content, badge and gift icon views so recycled rows are rebound without lookups.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class ChatMessageHolder {
    public View background;
    public RecycleImageView badge;
    public TextView contentView;
    public RecycleImageView giftIcon;
    final ChatMessageAdapter owner;
    public TextView nameView;

    public ChatMessageHolder(ChatMessageAdapter chatMessageAdapter) {
        this.owner = chatMessageAdapter;
    }
}
