package com.garvato.core.channel.favor;

import com.garvato.core.ICoreModule;

/**
 * The favourite channels' core, registered by CoreManager2; the favourites themselves go through
 * ChannelCore and FavorChannelManager.
 */
public interface ChannelFavorCore extends ICoreModule {
}
