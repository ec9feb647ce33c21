/*
 * Holder that ChannelArtistAdapter sets as a banner row's tag, keeping the BannerGallery so a
 * recycled row can get new banners.
 */
package com.yy.mobile.ui.channel.adapter;

import com.yy.mobile.ui.widget.BannerGallery;

public final class BannerHolder {
    final ChannelArtistAdapter adapter;
    public BannerGallery gallery;

    public BannerHolder(ChannelArtistAdapter channelArtistAdapter) {
        this.adapter = channelArtistAdapter;
    }
}
