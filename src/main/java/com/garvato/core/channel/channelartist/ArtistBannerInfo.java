/*
 * Holder that ChannelArtistCoreImpl fills with every banner of one answer, in server order.
 */
package com.garvato.core.channel.channelartist;

import com.garvato.core.live.gson.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/** The banners of one banner row. */
public class ArtistBannerInfo {
    public List<BannerInfo> banners = new ArrayList<BannerInfo>();
}
