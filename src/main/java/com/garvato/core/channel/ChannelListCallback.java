/*
 * Reacts to a favourite-list update by refreshing the channel core's isFavor flag for the current
 * channel, then tells favourite clients about the list and the flag.
 */
package com.garvato.core.channel;

import com.garvato.core.channel.favor.FavorChannelManager;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.profile.ProfileChannelInfo;

import java.util.List;

/**
 * Hands the favourite list (login event 10012, mode 0) to the favourite clients, with whether the
 * current channel is among them.
 */
final class ChannelListCallback implements FavorChannelManager.Callback {
    private final ChannelEventHandler handler;

    ChannelListCallback(ChannelEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFavorChannelListUpdated(List<ProfileChannelInfo> channels) {
        ChannelCoreImpl core = handler.channelCore;
        // Set before notifying, so clients that read core.isFavor inside onQueryChannelFavor
        // already see the new value. The check uses topSid, so being in any sub-channel counts.
        core.isFavor = FavorChannelManager.getInstance().isFavorChannel(core.currentChannelInfo.topSid);
        core.notifyClients(IFavorChannelClient.class, "onQueryChannelFavor", 0, channels, true);
        core.notifyClients(IFavorChannelClient.class, "onIsChannelFavor", core.isFavor);
    }
}
