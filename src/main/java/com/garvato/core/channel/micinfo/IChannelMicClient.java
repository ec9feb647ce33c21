/*
 * Callback interface for the head of the mic queue; ChannelMicCoreImpl calls the first two after
 * each accepted queue answer.
 */
package com.garvato.core.channel.micinfo;

import com.garvato.core.ICoreClient;

/**
 * The head of the channel's mic queue (the anchor on the mic), from MicInfoCore.
 */
public interface IChannelMicClient extends ICoreClient {

    /**
     * Sent on every accepted answer; for an empty queue the head has uid 0.
     */
    void onQueryTopMicInfo(long topSid, long subSid, TopMicInfo topMicInfo);

    /** The head of the queue changed. */
    void onMicQueueChanged(long topSid, long subSid, TopMicInfo topMicInfo);

    void onUpdateTopMicInfoNickName(long topSid, long subSid, TopMicInfo topMicInfo);
}
