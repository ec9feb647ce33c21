/*
 * Listener for mic queue changes. Every callback first names the channel it concerns, and user ids
 * here are int, unlike the long ids in ChannelUserInfo.
 */
package com.garvato.core.channel;

import com.garvato.core.ICoreClient;

import java.util.Map;

/**
 * Mic queue state changes of the current channel (ChannelEventHandler's onUpdateMaixu).
 */
public interface IChannelMicStateClient extends ICoreClient {

    void channelMicStateDisable(ChannelInfo channelInfo, boolean disable, int adminUid);

    void channelMicStateMicTurn(ChannelInfo channelInfo, int uid, int time);

    void channelMicStateControlMic(ChannelInfo channelInfo, boolean control, int time, int adminUid);

    void channelMicStateisFirstaddMic(ChannelInfo channelInfo, int uid);

    void channelMicStateisLeave(ChannelInfo channelInfo);

    void channelMicStateisClear(ChannelInfo channelInfo);

    void channelMicMutiInvite(ChannelInfo channelInfo, int uid);

    void channelMicMutiReplyMutiInvi(ChannelInfo channelInfo, int uid, boolean accept);

    void channelMicStateisMuti(ChannelInfo channelInfo, int uid, boolean isMuti);

    void channelMicStateisMutiList(ChannelInfo channelInfo, Map<Integer, Integer> mutiMicUsers);

    void channelMicaddMicOperaFailed(ChannelInfo channelInfo, int res, int cmd);
}
