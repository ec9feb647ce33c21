/*
 * Sends true-love requests for the logged-in user and turns the answers into shared state and
 * client callbacks. Record, ranking and like requests share one builder and differ only by type
 * and anchor. The status query has its own message. Answers arrive in onReceive, which keeps
 * service 3140 messages and branches on their class.
 */
package com.garvato.core.truelove;

import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.EntError;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * TrueLoveCore over the ent layer (service 3140): the logged-in fan's fan-club records go into
 * TrueLoveInfo.records (keyed by anchor uid; extendInfo carries e.g. "expire_date"), and the
 * privilege-like status of the top-mic anchor's song goes to ITrueLoveClient.
 */
public class TrueLoveCoreImpl extends BaseCore implements TrueLoveCore, IEntClient {

    /**
     * Registers this core and the four message classes before anything is sent.
     */
    public TrueLoveCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(TrueLoveInfoReq.class, TrueLoveInfoRsp.class, TrueLoveLikeStatusReq.class,
                TrueLoveLikeStatusRsp.class);
    }

    private void send(int type, long anchorId) {
        TrueLoveInfoReq req = new TrueLoveInfoReq();
        // The uid is read from the auth core each time a request is sent.
        req.uid = Uint32.toUInt(CoreManager2.getAuthCore().getUserId());
        req.type = new Uint32(type);
        req.anchorId = Uint32.toUInt(anchorId);
        sendEntRequest(req);
    }

    @Override
    public void requestInfo() {
        send(1, 0);
    }

    @Override
    public void requestRecords() {
        send(2, 0);
    }

    /** Likes the top-mic anchor; the answer carries the records again, with the like counted. */
    @Override
    public void requestZan() {
        long anchorId = CoreManager2.getChannelCore().getCurrentTopMicId();
        send(3, anchorId);
        // Recorded as soon as the like is sent, without waiting for an answer, so it holds even if
        // the request fails.
        TrueLoveInfo.setTodayShowZan(anchorId);
    }

    @Override
    public void queryPrivilegeLikeStatus() {
        TrueLoveLikeStatusReq req = new TrueLoveLikeStatusReq();
        req.uid = Uint32.toUInt(CoreManager2.getAuthCore().getUserId());
        req.anchorId = Uint32.toUInt(CoreManager2.getChannelCore().getCurrentTopMicId());
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntMessage message) {
        // All four true-love messages share service id 3140, so this test admits both responses
        // and ignores every other service.
        if (!message.getServiceId().equals(TrueLoveInfoRsp.serviceId)) {
            return;
        }
        if (message instanceof TrueLoveInfoRsp) {
            TrueLoveInfoRsp rsp = (TrueLoveInfoRsp) message;
            Logger2.info(this, "true love records result=" + rsp.result + " count=" + rsp.records.size());
            // A nonzero result keeps the previous records, and no client is told.
            if (rsp.result.intValue() == 0) {
                // Cleared first so anchors absent from the answer are dropped. If two records
                // share a uid, the later one wins.
                TrueLoveInfo.records.clear();
                for (TrueLoveRecord record : rsp.records) {
                    TrueLoveInfo.records.put(record.uid, record);
                }
                notifyClients(ITrueLoveClient.class, "onTrueLoveInfo");
            }
        } else if (message instanceof TrueLoveLikeStatusRsp) {
            TrueLoveLikeStatusRsp rsp = (TrueLoveLikeStatusRsp) message;
            // Forwarded whatever the result is, with all three values as longs.
            notifyClients(ITrueLoveClient.class, "onQueryShenquPrivilegeLikeStatus", rsp.result.longValue(),
                    rsp.status.longValue(), rsp.shenquId.longValue());
        }
    }

    @Override
    public void onSvcConnectChange(SvcConnectState state) {
    }

    @Override
    public void onError(EntMessage message, EntError error) {
        // Failures are only logged; screens get no callback.
        Logger2.error(this, "true love request failed: " + error);
    }
}
