/*
 * Keeps a visit history as one JSON string in SharedPrefs. saveChannelInfo reads the list, drops
 * entries of the same top channel, puts the new one first and writes it all back; reads parse the
 * string anew each time, so a returned list is the caller's own copy.
 */
package com.garvato.core.profile;

import com.garvato.core.channel.ChannelInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.pref.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels this device visited, newest first, one entry per top channel, kept in the
 * preferences.
 */
public final class ProfileCore2 {
    private static final String KEY = "profile_channel_history";
    private static final ProfileCore2 instance = new ProfileCore2();
    private final Gson gson = new Gson();

    public static ProfileCore2 getInstance() {
        return instance;
    }

    public synchronized void saveChannelInfo(ChannelInfo channel) {
        List<ProfileChannelInfo> history = getRecentChannels();
        // Walks backwards so removing by index skips no entry, and removes every match, not just
        // the first.
        for (int i = history.size() - 1; i >= 0; i--) {
            // Matches on top sid only, so visiting another sub channel of the same top channel
            // replaces the old entry.
            if (history.get(i).channelId == channel.topSid) {
                history.remove(i);
            }
        }
        ProfileChannelInfo info = new ProfileChannelInfo();
        info.channelId = channel.topSid;
        info.subChannelId = channel.subSid;
        // Cast to int because asid is an int; only the low 32 bits of topASid are kept.
        info.asid = (int) channel.topASid;
        info.channelName = channel.channelName;
        info.channelLogo = channel.channelLogo;
        history.add(0, info);
        SharedPrefs.getInstance().putString(KEY, gson.toJson(history));
    }

    public synchronized List<ProfileChannelInfo> getRecentChannels() {
        String saved = SharedPrefs.getInstance().getString(KEY);
        List<ProfileChannelInfo> history = saved == null ? null
                : gson.<List<ProfileChannelInfo>>fromJson(saved, new TypeToken<List<ProfileChannelInfo>>() {}.getType());
        // A null saved string or a null parse result gives a new empty list, so callers never get
        // null.
        return history == null ? new ArrayList<ProfileChannelInfo>() : history;
    }

    public List<ProfileChannelInfo> getChannelHistory() {
        return getRecentChannels();
    }
}
