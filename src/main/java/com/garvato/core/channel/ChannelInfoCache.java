/*
 * Keeps the latest property bucket for each sub-channel and copies the current channel's fields
 * from it into the ChannelInfo that the channel core returns. updateChannelInfos only stores
 * buckets. updateSubChannelInfos stores them and then rewrites the current channel, so buckets
 * stored earlier are used at the next rewrite. Every member is static and synchronized on the
 * class, so stores, reads and clear never interleave.
 */
package com.garvato.core.channel;

import com.bratevik.protocol.ByteArrayMap;
import com.garvato.core.CoreManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The property buckets of the sub-channels (session events 20011 and 20015) by subSid, and the
 * current channel's settings taken from them at 20015 (onSubChInfo compares them with those it
 * held before). Keys as ChannelEventHandler reads them (257 subSid, 256 name, 275 mode, 8196
 * type), and the guest rules, all as decimal text: 300 guests limited,
 * 301 guest voice forbidden, 302 guest links forbidden, 303 member links forbidden ("1" is yes),
 * 304 a guest's longest chat line, 305 minutes a guest waits before chatting, 306 guests may join
 * the mic queue ("0" is no).
 */
final class ChannelInfoCache {
    /**
     * Keyed by the subSid parsed from key 257. A later bucket for the same sub-channel replaces
     * the earlier one, and only clear removes entries.
     */
    private static final Map<Long, ByteArrayMap> buckets = new HashMap<>();

    static synchronized void updateChannelInfos(ByteArrayMap[] entries) {
        for (ByteArrayMap bucket : entries) {
            String subSid = new String(bucket.getBlob(257));
            // Buckets with an empty 257 are skipped. Non-decimal text makes Long.parseLong throw
            // NumberFormatException, which ends the loop but keeps the entries already stored.
            if (!subSid.isEmpty()) {
                buckets.put(Long.parseLong(subSid), bucket);
            }
        }
    }

    static synchronized void updateSubChannelInfos(ByteArrayMap[] entries) {
        updateChannelInfos(entries);
        ChannelInfo info = CoreManager.getChannelCore().getCurrentChannelInfo();
        // The sub-channel's own bucket wins. For example, with subSid 101 absent and topSid 100
        // present, the channel's bucket is used; with neither present, nothing changes.
        ByteArrayMap bucket = buckets.containsKey(info.subSid) ? buckets.get(info.subSid) : buckets.get(info.topSid);
        if (bucket != null) {
            String name = new String(bucket.getBlob(256));
            // An empty name keeps the old one, but mode has no such fallback and is always
            // overwritten.
            info.channelName = name.isEmpty() ? info.channelName : name;
            String mode = new String(bucket.getBlob(275));
            info.channelMode = mode.equals("0") ? ChannelInfo.ChannelMode.Free_Mode
                    : mode.equals("1") ? ChannelInfo.ChannelMode.ADMIN_Mode : ChannelInfo.ChannelMode.MicQueue_Mode;
            String type = new String(bucket.getBlob(8196));
            info.channelType = type.isEmpty() ? info.channelType : type.equals("16777217") ? ChannelInfo.ChannelType.Ent_Type
                    : type.equals("33554452") ? ChannelInfo.ChannelType.Ent_1931_Type
                    : type.equals("67108867") ? ChannelInfo.ChannelType.Game_Type : ChannelInfo.ChannelType.Base_Type;
            // Any text but "1", empty included, clears the flag, so every pass overwrites all of
            // the guest rules rather than merging them.
            info.isGuestLimited = new String(bucket.getBlob(300)).equals("1");
            info.forbidGuestVoice = new String(bucket.getBlob(301)).equals("1");
            info.forbidGuestSendUrl = new String(bucket.getBlob(302)).equals("1");
            info.forbidMemberSendUrl = new String(bucket.getBlob(303)).equals("1");
            info.guestMaxLength = number(bucket.getBlob(304));
            info.guestWaitingTime = number(bucket.getBlob(305));
            info.guestJoinMaixu = !new String(bucket.getBlob(306)).equals("0");
        }
    }

    /** The current channel, once its bucket has come; else null. */
    static synchronized ChannelInfo getChannelInfo() {
        ChannelInfo info = CoreManager.getChannelCore().getCurrentChannelInfo();
        return buckets.containsKey(info.subSid) || buckets.containsKey(info.topSid) ? info : null;
    }

    static synchronized void clear() {
        buckets.clear();
    }

    private static int number(byte[] text) {
        return text.length == 0 ? 0 : Integer.parseInt(new String(text));
    }
}
