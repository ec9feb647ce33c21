/*
 * Builds the share title by formatting share_item_id_title with the current channel's topASid and
 * the suffix given at construction. The ShareItem is passed only to the ShareTitleProvider
 * superclass, and the channel info is read at each getTitle call.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import com.yy.android.ShareItem;
import com.yy.android.ShareTitleProvider;

final class ChannelVideoTitleProvider extends ShareTitleProvider {

    final String suffix;
    final ChannelVideoFragment fragment;

    ChannelVideoTitleProvider(final ChannelVideoFragment fragment, ShareItem item, String suffix) {
        super(item);
        this.fragment = fragment;
        this.suffix = suffix;
    }

    @Override
    public final String getTitle() {
        return String.format(this.fragment.getString(R.string.share_item_id_title), new Object[]{Long.valueOf(this.fragment.channelClient.getCurrentChannelInfo().topASid), this.suffix});
    }
}
