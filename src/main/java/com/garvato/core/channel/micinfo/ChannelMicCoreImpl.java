/*
 * Keeps the current channel's mic queue from QueryMicInfoRsp answers. A queue change asks again
 * for the whole queue; each accepted answer rebuilds micQueueList and the micInfos index, then
 * reports the head, any head change and the audience rows. Speaking updates change indexed rows in
 * place, which is why both collections hold the same objects.
 */
package com.garvato.core.channel.micinfo;

import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.audience.IAudienceClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.profile.IProfileCore;
import com.garvato.core.subscribe.SubscribeService;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mic queue with its users' names over the ent mic service (QueryMicInfoReq/Rsp). Asked again
 * whenever the channel's queue changes; the head of the queue is the top mic, whose profile, follow
 * state and fans count are asked for when it changes.
 */
public class ChannelMicCoreImpl extends BaseCore implements MicInfoCore, IEntClient {
    private TopMicInfo currentTopMicInfo;
    private final List<MicTopInfo> micQueueList = new ArrayList<>();
    private final Map<String, MicTopInfo> micInfos = new HashMap<>();

    public ChannelMicCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.registerProtos(QueryMicInfoReq.class, QueryMicInfoRsp.class);
    }

    @Override
    public void queryTopMicInfo(long topCid, long subCid, int size) {
        QueryMicInfoReq req = new QueryMicInfoReq();
        req.topCid = new Uint32(topCid);
        req.subCid = new Uint32(subCid);
        req.size = new Uint32(size);
        sendEntRequest(req);
    }

    @ClientEvent(clientClass = IChannelClient.class)
    public void updateChannelMicQueue(List<Integer> micQueue) {
        // Needs a joined channel; the ids come from it, and Integer.MAX_VALUE as size asks for the
        // whole queue.
        ChannelInfo info = CoreManager2.getChannelCore().getCurrentChannelInfo();
        queryTopMicInfo(info.topSid, info.subSid, Integer.MAX_VALUE);
    }

    @Override
    public void onReceive(EntMessage message) {
        if (!(message instanceof QueryMicInfoRsp)) {
            return;
        }
        QueryMicInfoRsp rsp = (QueryMicInfoRsp) message;
        ChannelInfo info = CoreManager2.getChannelCore().getCurrentChannelInfo();
        Logger2.info(this, "onQueryMicInfoRsp " + rsp);
        // Failed answers and answers for a top channel other than the joined one are dropped, so a
        // reply arriving after a channel switch cannot overwrite the queue.
        if (rsp.result.intValue() != 0 || rsp.topCid.longValue() != info.topSid) {
            return;
        }
        // Both collections are rebuilt together and must stay in step: speaking updates look rows
        // up in micInfos, then resend micQueueList.
        micQueueList.clear();
        micInfos.clear();
        for (TopMicInfo top : rsp.micQueueList) {
            MicTopInfo mic = new MicTopInfo();
            mic.uid = top.getUid();
            mic.name = top.getNickName();
            // Starts as speaking only where the media core's map holds 1 for this uid, looked up
            // with the uid cast to int.
            mic.speaking = CoreManager2.getMediaCore().getAppHasVideoMap().get((int) mic.uid) == 1;
            micQueueList.add(mic);
            // Keyed by the decimal uid string, the same form the speaking update builds.
            micInfos.put(String.valueOf(mic.uid), mic);
        }
        // An empty queue becomes a head with uid 0, so clients always get a non-null head.
        TopMicInfo top = rsp.micQueueList.isEmpty() ? new TopMicInfo() : rsp.micQueueList.getFirst();
        // The first answer always counts as a change, later ones only when the head uid differs;
        // e.g. heads 100 then 100 fire onMicQueueChanged once, then 0 fires it again.
        boolean changed = currentTopMicInfo == null || currentTopMicInfo.getUid() != top.getUid();
        currentTopMicInfo = top;
        long topSid = rsp.topCid.longValue();
        long subSid = rsp.subCid.longValue();
        notifyClients(IChannelMicClient.class, "onQueryTopMicInfo", topSid, subSid, top);
        if (changed) {
            notifyClients(IChannelMicClient.class, "onMicQueueChanged", topSid, subSid, top);
            // uid 0 means an empty queue: the change is still reported, but there is no user to
            // ask about.
            if (top.getUid() != 0) {
                // As a room does at entry: the new top mic's profile (is it the anchor), follow state and fans.
                CoreManager2.getCore(IProfileCore.class).requestProfile(top.getUid());
                CoreManager2.getCore(SubscribeService.class).querySubscribe(top.getUid());
                CoreManager2.getCore(IProfileCore.class).queryFansNum(top.getUid());
            }
        }
        // A copy, because the held list is rebuilt on the next answer.
        notifyClients(IAudienceClient.class, "onAudienceQueryTopMicInfo", new ArrayList<>(micQueueList));
    }

    @Override
    public void onError(EntMessage message, EntError error) {
    }

    @Override
    public void onSvcConnectChange(SvcConnectState state) {
    }

    /** speaking 1 is a voice start, 2 a stop (the media SDK's states). */
    @Override
    public void updateChannelMicDetailedInfoSpeakState(int uid, int speaking) {
        // The uid arrives as a signed int; masking reads it as unsigned so it matches the stored
        // keys, e.g. -1 becomes 4294967295.
        MicTopInfo mic = micInfos.get(String.valueOf(uid & 0xFFFFFFFFL));
        if (mic != null) {
            mic.speaking = speaking == 1;
            notifyClients(IAudienceClient.class, "onAudienceQueryTopMicInfo", new ArrayList<>(micQueueList));
        }
    }

    @Override
    public TopMicInfo getCurrentTopMicInfo() {
        return currentTopMicInfo;
    }

    @Override
    public MicTopInfo getMapChannelMicDetailedInfoToAudienceInfo(String uid) {
        return micInfos.get(uid);
    }

    @Override
    public List<MicTopInfo> getMicQueueListInfo() {
        // The live list, not a copy; it changes on the next answer or clear.
        return micQueueList;
    }

    @Override
    public void clear() {
        // A null head makes the next answer count as a change.
        currentTopMicInfo = null;
        micQueueList.clear();
        micInfos.clear();
    }
}
