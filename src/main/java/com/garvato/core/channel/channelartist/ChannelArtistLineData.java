/*
 * Pairs a row kind with an untyped payload; readers must check type before casting data.
 */
package com.garvato.core.channel.channelartist;

/**
 * One row of the artist panel: a banner row carries ArtistBannerInfo, a join row ArtistJoinInfo.
 */
public class ChannelArtistLineData {
    /** The row kinds; the adapter uses the ordinal as view type. */
    public enum ChannelArtistItemType {
        /**
         * The ordinal is the view type (Banner 0, JOIN 1), so adding a kind before another
         * renumbers it.
         */
        ChannelArtist_Banner,
        ChannelArtist_JOIN
    }

    public ChannelArtistItemType type;
    public Object data;

    public ChannelArtistLineData(ChannelArtistItemType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
