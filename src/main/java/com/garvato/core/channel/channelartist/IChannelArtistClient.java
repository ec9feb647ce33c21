/*
 * Receives panel rows in display order, or null when the server answered with a non-zero result.
 */
package com.garvato.core.channel.channelartist;

import com.garvato.core.ICoreClient;

import java.util.ArrayList;

public interface IChannelArtistClient extends ICoreClient {
    void onChannelArtistConfig(ArrayList<ChannelArtistLineData> artList);
}
