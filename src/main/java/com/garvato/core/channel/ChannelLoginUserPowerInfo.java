/*
 * Holds the logged-in user's bans and per-channel roles, and classifies a role against two
 * thresholds. The static checks read the power info the channel core currently holds, not any
 * instance the caller has.
 */
package com.garvato.core.channel;

import com.garvato.core.CoreManager2;

import java.util.HashMap;
import java.util.Map;

/**
 * What the logged-in user may do in the current channel: the text and voice bans and the role per
 * sub-channel (channelRolerMap, keyed by subSid; the channel's own role under topSid). A user
 * without a role is a guest; members have a role below ROLE_ADMIN, administrators that or above.
 */
public class ChannelLoginUserPowerInfo {
    /**
     * Also the fallback role when no entry matches, and any role at or below it counts as guest.
     */
    public static final int ROLE_GUEST = 20;
    public static final int ROLE_ADMIN = 150;

    public long topSid;
    public long subSid;
    public long userId;
    public boolean disableText;
    public boolean disableVoice;
    public boolean inSpeakableList;
    public Map<Long, Integer> channelRolerMap = new HashMap<>();

    /**
     * Clears every field and empties the role map in place, so code holding the map reference sees
     * it empty too.
     */
    public void reset() {
        topSid = 0;
        subSid = 0;
        userId = 0;
        disableText = false;
        disableVoice = false;
        inSpeakableList = false;
        channelRolerMap.clear();
    }

    /** The role in the sub-channel, else in the channel, else that of a guest. */
    public int getRoler(long topSid, long subSid) {
        // Example: with map {100=150}, topSid 100 and subSid 101, there is no entry for 101, so
        // the channel's 150 is used, which isChannelAdmin accepts.
        Integer roler = channelRolerMap.get(subSid);
        if (roler == null) {
            roler = channelRolerMap.get(topSid);
        }
        return roler == null ? ROLE_GUEST : roler;
    }

    private static int currentRoler(long topSid, long subSid) {
        return CoreManager2.getChannelCore().getCurrentChannelLoginUserPowerInfo().getRoler(topSid, subSid);
    }

    public static boolean isChannelGuest(long topSid, long subSid) {
        return currentRoler(topSid, subSid) <= ROLE_GUEST;
    }

    public static boolean isChannelMember(long topSid, long subSid) {
        int roler = currentRoler(topSid, subSid);
        // Strictly between the thresholds, so 21 to 149.
        return roler > ROLE_GUEST && roler < ROLE_ADMIN;
    }

    public static boolean isChannelAdmin(long topSid, long subSid) {
        return currentRoler(topSid, subSid) >= ROLE_ADMIN;
    }

    @Override
    public String toString() {
        return "ChannelLoginUserPowerInfo{topSid=" + topSid + ", subSid=" + subSid + ", userId=" + userId + ", disableText=" + disableText
                + ", disableVoice=" + disableVoice + ", inSpeakableList=" + inSpeakableList + ", channelRolerMap=" + channelRolerMap + "}";
    }
}
