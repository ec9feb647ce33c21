/*
 * Module interface of the artist panel; the answer comes back through
 * IChannelArtistClient.onChannelArtistConfig, not as a return value.
 */
package com.garvato.core.channel.channelartist;

import com.garvato.core.ICoreModule;

/** The artist panel of the room (banners and artist entries recommended for the anchor). */
public interface ChannelArtistCore extends ICoreModule {
    void queryChannelArtistConfig(long anchorUid);
}
