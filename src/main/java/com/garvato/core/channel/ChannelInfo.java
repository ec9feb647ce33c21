/*
 * Plain, serializable, mutable record of one channel or sub-channel. ChannelInfoCache fills it
 * from the session server's property buckets and clients read it, with no checks on any field.
 */
package com.garvato.core.channel;

import java.io.Serializable;
import java.util.List;

/**
 * A channel or sub-channel as the session server describes it. topSid is the channel, subSid the
 * sub-channel within it (the channel itself when they are equal). The guest fields are the
 * channel's rules for guests (users without a role): isGuestLimited turns them on.
 */
public class ChannelInfo implements Serializable {

    /**
     * Parsed from property 275: "0" gives Free_Mode, "1" gives ADMIN_Mode, and any other text,
     * empty included, gives MicQueue_Mode, which is also the default here.
     */
    public enum ChannelMode {
        Free_Mode,
        ADMIN_Mode,
        MicQueue_Mode
    }

    /**
     * NULL_TYPE lasts only until a non-empty type property arrives; the cache then turns any
     * non-empty code it does not list into Base_Type.
     */
    public enum ChannelType {
        NULL_TYPE,
        Base_Type,
        Ent_Type,
        Ent_1931_Type,
        Game_Type
    }

    public long topASid;
    public long topSid;
    public long subSid;
    public long parentSid;
    public String channelName = "";
    public String channelTopName = "";
    public String channelLogo = "";
    public int order;
    public ChannelType channelType = ChannelType.NULL_TYPE;
    public ChannelMode channelMode = ChannelMode.MicQueue_Mode;
    public boolean hasPassWord;
    public boolean isRootChannel;
    public int onlineCount;
    /** Seconds since the epoch when the user entered. */
    public long enterChannelTime;
    public boolean disableAllText;
    public boolean disableVisitorText;
    public boolean isDisableMic;
    public boolean isControlMic;
    public boolean isGuestLimited;
    public boolean forbidGuestVoice;
    public boolean forbidGuestSendUrl;
    public boolean forbidMemberSendUrl;
    /**
     * Starts true, matching the cache, which sets it false only when key 306 holds exactly "0".
     */
    public boolean guestJoinMaixu = true;
    /** The longest chat line a guest may send, in characters. */
    public int guestMaxLength;
    /** Minutes a guest waits after entering before chatting. */
    public int guestWaitingTime;
    /**
     * Stays null until something assigns it; no code here fills it.
     */
    public List<ChannelInfo> subChannelList;

    @Override
    public String toString() {
        return "ChannelInfo{topASid=" + topASid + ", topSid=" + topSid + ", subSid=" + subSid + ", parentSid=" + parentSid
                + ", channelName=" + channelName + ", channelType=" + channelType + ", channelMode=" + channelMode + "}";
    }
}
