/*
 * Turns a page request into a request for the full user list, then cuts the asked page out of the
 * answer and marks the anchor. The ids and paging are kept in fields and read when the answer
 * arrives, so a second request sent before the first answer makes both answers use the second
 * request's values.
 */
package com.garvato.core.channel.audience;

import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.protocol.SessionRequest;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.channel.IChannelClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The online list over the session's user list (SessionRequest USER_INFO, answered by
 * IChannelClient.onQueryChannelUserInfo), cut into the pages asked for. The user at the head of
 * the mic queue is the anchor (type 1).
 */
public class AudienceCoreImpl extends BaseCore implements AudienceCore {
    private long topSid;
    private long subSid;
    private int page;
    private int pageSize;

    public AudienceCoreImpl() {
        CoreManager2.register(this);
    }

    @Override
    public void getAudienceList(long topSid, long subSid, int page, int pageSize) {
        this.topSid = topSid;
        this.subSid = subSid;
        // Pages below 1 become 1, so the first slice starts at index 0.
        this.page = Math.max(page, 1);
        this.pageSize = pageSize;
        ProtocolFacade.getInstance().getSender().send(new SessionRequest(SessionRequest.USER_INFO, topSid, subSid));
    }

    @ClientEvent(clientClass = IChannelClient.class)
    public void onQueryChannelUserInfo(List<ChannelUserInfo> users) {
        // Example: with 25 users, page 3 and size 10, from is 20 and to is 25, marked last. Page 4
        // gives from 25 and to 25, an empty list also marked last.
        int from = Math.min((page - 1) * pageSize, users.size());
        int to = Math.min(from + pageSize, users.size());
        long topMicId = CoreManager2.getChannelCore().getCurrentTopMicId();
        List<AudienceInfo> audienceInfos = new ArrayList<>();
        for (ChannelUserInfo user : users.subList(from, to)) {
            AudienceInfo info = new AudienceInfo();
            info.uid = user.userId;
            info.name = user.name;
            info.type = user.userId == topMicId ? 1 : 0;
            audienceInfos.add(info);
        }
        notifyClients(IAudienceClient.class, "onGetAudienceList", topSid, subSid, audienceInfos, to >= users.size());
    }
}
