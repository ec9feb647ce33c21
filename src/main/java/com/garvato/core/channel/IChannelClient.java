/*
 * Callback interface through which the channel core reports joins, leaves, channel data, chat, the
 * mic queue, roles, user lists and kicks to listeners. Because callers name these methods by
 * string, renaming one or changing its parameters still compiles, so the strings in callers must
 * be changed along with it.
 */
package com.garvato.core.channel;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bratevik.protocol.KickoffEvent;
import com.bratevik.protocol.MultiKickEvent;
import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

/**
 * What ChannelCore tells its clients. ChannelEventHandler and ChannelActivity name these methods by
 * string in notifyClients.
 */
public interface IChannelClient extends ICoreClient {

    /** channelInfo is null and error set when a join fails. */
    void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error);

    void onChannelChanged(ChannelInfo channelInfo);

    void onLeaveChannel(int reason);

    void updateChannelInfo(ChannelInfo channelInfo);

    /**
     * Old and new types arrive side by side, so listeners need not keep the previous value.
     */
    void onChannelChannelTypeChange(ChannelInfo channelInfo, ChannelInfo.ChannelType oldType, ChannelInfo.ChannelType newType);

    /**
     * ChannelInfoTask passes the channel core's own list, sorted by descending order, with a null
     * error, so all listeners share that one list.
     */
    void onRequestChannelInfoList(List<ChannelInfo> infoList, CoreError error);

    void onReqChannelInfoListById(List<ChannelInfo> infoList);

    void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> living);

    void updateChannelOnlineCount(int onlineCount, SparseIntArray subChannelCounts);

    void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messages);

    void onChatSendMessageFeedbackTips(int reason);

    void updateChannelOneChat0neMessage(ChannelOneChat0neMessage message, List<ChannelOneChat0neMessage> messages);

    void onChatSendChannelOneChat0neMessageFeedbackTips(int reason, SparseArray<byte[]> tips, ChannelOneChat0neMessage message,
            List<ChannelOneChat0neMessage> messages);

    void updateChannelMicQueue(List<Integer> micQueue);

    void onChannelLoginRolers(ChannelInfo channelInfo, ChannelLoginUserPowerInfo powerInfo);

    /**
     * AudienceCoreImpl answers its page requests here, and every listener receives the full list
     * before any paging.
     */
    void onQueryChannelUserInfo(List<ChannelUserInfo> users);

    void onChangeChannelUserInfo(ChannelUserInfo user);

    void onChannelKickoff(KickoffEvent event);

    void onKickMulti(MultiKickEvent event);

    void onMultiKickNotify(String reason);

    void startHideMessageTipTimer();

    void onChannelSwitchBackgound();
}
