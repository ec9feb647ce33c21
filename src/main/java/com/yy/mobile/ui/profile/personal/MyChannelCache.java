/*
 * Process-wide holder for a list of ProfileChannelInfo, created eagerly as a single static
 * instance; getChannels returns null until setChannels is first called.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.profile.ProfileChannelInfo;

import java.util.List;

/** The logged-in user's own channels as last loaded, shown while offline. */
final class MyChannelCache {
    private static final MyChannelCache INSTANCE = new MyChannelCache();
    private List<ProfileChannelInfo> channels;

    static MyChannelCache getInstance() {
        return INSTANCE;
    }

    List<ProfileChannelInfo> getChannels() {
        return channels;
    }

    void setChannels(List<ProfileChannelInfo> channels) {
        // Stores the caller's list itself, so later changes to that list show through.
        this.channels = channels;
    }
}
