/*
 * Callbacks a screen implements to get audience data; cores call them by name through
 * notifyClients.
 */
package com.garvato.core.channel.audience;

import com.garvato.core.ICoreClient;
import com.garvato.core.channel.micinfo.MicTopInfo;

import java.util.List;

/**
 * The channel's online list, page by page, and the mic queue as audience rows.
 */
public interface IAudienceClient extends ICoreClient {

    void onGetAudienceList(long topSid, long subSid, List<AudienceInfo> audienceInfos, boolean lastPage);

    /**
     * ChannelMicCoreImpl sends a fresh copy of its queue here after each accepted mic answer and
     * each speaking change of a listed user.
     */
    void onAudienceQueryTopMicInfo(List<MicTopInfo> micTopInfos);
}
