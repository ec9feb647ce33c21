/*
 * Process-wide holder of the favourite list: callers replace the whole list, then ask by topSid,
 * both under the instance lock.
 */
package com.garvato.core.channel.favor;

import com.garvato.core.profile.ProfileChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's favourite channels as the server last listed them.
 */
public final class FavorChannelManager {

    /** Told when a new list has been taken. */
    public interface Callback {
        void onFavorChannelListUpdated(List<ProfileChannelInfo> channels);
    }

    private static final FavorChannelManager instance = new FavorChannelManager();
    private final List<ProfileChannelInfo> channels = new ArrayList<>();

    public static FavorChannelManager getInstance() {
        return instance;
    }

    /**
     * Replaces rather than merges: old entries go first. The callback runs inside the lock with a
     * copy, so it can keep or change what it gets without touching the held list; a null list
     * throws after the clear and leaves the list empty.
     */
    public synchronized void updateFavorChannelList(List<ProfileChannelInfo> list, Callback callback) {
        channels.clear();
        channels.addAll(list);
        callback.onFavorChannelListUpdated(new ArrayList<>(channels));
    }

    /**
     * Linear scan by topSid; false when the list is empty or was never set.
     */
    public synchronized boolean isFavorChannel(long topSid) {
        for (ProfileChannelInfo info : channels) {
            if (info.getTopSid() == topSid) {
                return true;
            }
        }
        return false;
    }
}
