/*
 * Contract of the core that keeps the user in one live channel at a time. Calls send requests and
 * return at once, and results come back later as client notifications. The getters therefore
 * report the last known state, not the answer to a call just made. Joining, changing sub-channel
 * and leaving reset the per-channel lists, queue and counts that the getters return.
 */
package com.garvato.core.channel;

import android.util.SparseIntArray;

import com.garvato.core.ICoreModule;

import java.util.List;

/**
 * The live channel the user is in: joining and leaving, its info and sub-channels, public and
 * private chat, the mic queue and the user's own mic, favourites. Answers reach the clients of
 * IChannelClient, IChannelMicStateClient, IChannelVoiceClient and IFavorChannelClient.
 */
public interface ChannelCore extends ICoreModule {

    /**
     * In the shown implementation, moves to Entering_Channel on a join and to In_Channel when the
     * join answer arrives.
     */
    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo();

    /** The channel last joined (0 before any), for coming back to it. */
    long getPreSid();

    long getPreSubSid();

    void joinChannel(long topSid, long subSid, String password);

    /**
     * context travels with the join request, with an empty one replaced by a default; force
     * rejoins even the channel the user is already in.
     */
    void joinChannel(long topSid, long subSid, String password, String context, boolean force);

    /** Joins even when the user is already in that channel. */
    void foceJoinChannel(long topSid, long subSid, String password);

    /** Leaves the channel the user is in, if any, and joins this one. */
    void jumpChannel(long topSid, long subSid, String password);

    void leaveChannel();

    /**
     * Within the current channel only the sub-channel changes; another top channel, or no channel
     * yet, means a full join.
     */
    void changeSubChannel(long topSid, long subSid, boolean hasPassWord, String password);

    void changeSubChannel(long topSid, long subSid, boolean hasPassWord, String password, String context);

    /** The sub-channels of the current channel, as the last channel info gave them. */
    List<ChannelInfo> getChannelInfoList();

    void requestChannelInfoList();

    SparseIntArray getSubChannelOnline();

    void sendMessage(String text, int type);

    void appendChannelMessage(ChannelMessage message);

    List<ChannelMessage> getMessageList();

    /**
     * Sending a line does not add it to the one-to-one list.
     */
    void sendChannelOneChat0ne(int toUid, String toNickname, String text);

    List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList();

    ChannelOneChat0neMessage getLastChannelOneChat0neMessage();

    void setLastChannelOneChat0neMessage(ChannelOneChat0neMessage message);

    /** The uid at the head of the mic queue, 0 when it is empty. */
    long getCurrentTopMicId();

    long getCurrentChannelAuchorId();

    void setCurrentChannelAuchorId(long uid);

    /**
     * Uids in queue order as ints, head first.
     */
    List<Integer> getCurrentMicQueue();

    void sessMicJoinReq();

    void sessMicLeaveReq();

    /** Seconds left of the current mic turn. */
    int getTopMicIntervall();

    /** Seconds left of the user's own turn after being put at the head of the queue. */
    int getTopMicIntervaladdMic();

    boolean getMicisMulMic();

    boolean getMicisMulMicaccept();

    boolean isOpenMic();

    /**
     * Takes effect only if the media core opens the mic; openMic and closeMic do nothing when the
     * mic is already in that state.
     */
    void openMic();

    void closeMic();

    /** The media apps of the channel that report whether they have video. */
    List<Integer> getSpecificChannelAppIdInfo();

    void favorChannel(boolean favor);

    void requestFavorChannelList(boolean loadAll);

    /** The channels of a user (onQueryChannelListById). */
    void reqChannelListById(long uid);

    void reqChannelInfoList(List<? extends ChannelIdInfo> channels);

    /**
     * Answered through IChannelClient.onQueryChannelLivingStatusRsp, keyed by top sid as a string.
     */
    void queryChannelLivingStatus(List<? extends ChannelIdInfo> channels);

    boolean getAirTicketTans();

    /**
     * The air-ticket flags are only stored and read back.
     */
    void setAirTicketTrans(boolean trans);

    boolean getAirTicketLogin();

    void setAirTicketLogin(boolean login);
}
