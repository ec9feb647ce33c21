/*
 * Sends the two ranking queries for a channel and user. Each successful answer builds a fresh
 * list, stores it for the getters and notifies IChannelRichestTopClient. A non-zero result or a
 * transport error goes to onQueryChannelRichestError instead and keeps the previous lists. The
 * gift answer also carries extendInfo flags for the red dot and the first-gift tip.
 */
package com.garvato.core.channel.richesttop;

import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the ranking service for the joined channel's top spenders and noble buyers and keeps the
 * last answers, which ContributionListFragment shows before its own query returns.
 */
public class ChannelRichestTopCoreImpl extends BaseCore implements ChannelRichestTopCore, IEntClient {
    /**
     * Default true means the tip has not been shown yet.
     */
    private static final String PREF_RICH_TIPS = "pref_first_show_rich_tips";
    /**
     * Each successful answer replaces the whole reference; this class never edits a list in place,
     * so lists already handed out keep their content.
     */
    private List<RichestTopUser> richestInfos = new ArrayList<RichestTopUser>();
    private List<NobleTopUser> giftInfos = new ArrayList<NobleTopUser>();
    /**
     * Answers only raise it; lowering is left to setShowRedRot.
     */
    private boolean showRedRot;

    public ChannelRichestTopCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(RichestTopProtocol.QueryTopReq.class, RichestTopProtocol.QueryTopRsp.class,
                RichestTopProtocol.QueryGiftReq.class, RichestTopProtocol.QueryGiftRsp.class);
    }

    @Override
    public void queryChannelRichestTop(long topSid, long subSid, long uid) {
        RichestTopProtocol.QueryTopReq req = new RichestTopProtocol.QueryTopReq();
        fill(req, topSid, subSid, uid);
        sendEntRequest(req);
    }

    @Override
    public void queryChannelRichestGift(long topSid, long subSid, long uid) {
        RichestTopProtocol.QueryGiftReq req = new RichestTopProtocol.QueryGiftReq();
        fill(req, topSid, subSid, uid);
        sendEntRequest(req);
    }

    /**
     * Both request classes share the Request base, so one helper fills channel ids and uid for
     * either.
     */
    private static void fill(RichestTopProtocol.Request req, long topSid, long subSid, long uid) {
        req.topSid = Uint32.toUInt(topSid);
        req.subSid = Uint32.toUInt(subSid);
        req.uid = Uint32.toUInt(uid);
    }

    @Override
    public void onReceive(EntMessage message) {
        if (message instanceof RichestTopProtocol.QueryTopRsp) {
            RichestTopProtocol.QueryTopRsp rsp = (RichestTopProtocol.QueryTopRsp) message;
            // A failed result skips storing, so the getter keeps the previous ranking; clients get
            // the response and an EntError naming the code.
            if (rsp.result.intValue() != 0) {
                notifyClients(IChannelRichestTopClient.class, "onQueryChannelRichestError", message,
                        new EntError("richest top result " + rsp.result));
                return;
            }
            List<RichestTopUser> users = new ArrayList<RichestTopUser>();
            for (Map<String, String> row : rsp.rows) {
                users.add(RichestTopUser.from(row));
            }
            richestInfos = users;
            // Clients get the same list object the getter returns.
            notifyClients(IChannelRichestTopClient.class, "onQueryChannelRichestTop",
                    rsp.topSid.longValue(), rsp.subSid.longValue(), users);
        } else if (message instanceof RichestTopProtocol.QueryGiftRsp) {
            RichestTopProtocol.QueryGiftRsp rsp = (RichestTopProtocol.QueryGiftRsp) message;
            if (rsp.result.intValue() != 0) {
                notifyClients(IChannelRichestTopClient.class, "onQueryChannelRichestError", message,
                        new EntError("richest gift result " + rsp.result));
                return;
            }
            List<NobleTopUser> users = new ArrayList<NobleTopUser>();
            for (Map<String, String> row : rsp.rows) {
                users.add(NobleTopUser.from(row));
            }
            giftInfos = users;
            long topSid = rsp.topSid.longValue();
            long subSid = rsp.subSid.longValue();
            notifyClients(IChannelRichestTopClient.class, "onQueryChannelRichestGift", topSid, subSid, users);
            // Only the exact string "1" counts, so a missing key, "0" or "true" leave the red dot
            // as it was; raising it also notifies clients.
            if ("1".equals(rsp.extendInfo.get("redDot"))) {
                showRedRot = true;
                notifyClients(IChannelRichestTopClient.class, "onGiftRedRot", topSid, subSid, true);
            }
            // The first-gift tip is an event only; no state is kept for it.
            if ("1".equals(rsp.extendInfo.get("firstGift"))) {
                notifyClients(IChannelRichestTopClient.class, "onSendFirstGift", topSid, subSid, true);
            }
        }
    }

    @Override
    public void onError(EntMessage message, EntError error) {
        // Only failures of this core's own requests are reported; others are ignored here.
        if (message instanceof RichestTopProtocol.Request) {
            Logger2.info("ChannelRichestTop", "request failed " + error);
            notifyClients(IChannelRichestTopClient.class, "onQueryChannelRichestError", message, error);
        }
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
    }

    @Override
    public List<RichestTopUser> getChannelRichestInfosList() {
        return richestInfos;
    }

    @Override
    public List<NobleTopUser> getChannelRichGiftInfoList() {
        return giftInfos;
    }

    @Override
    public boolean getShowRedRot() {
        return showRedRot;
    }

    @Override
    public void setShowRedRot(boolean show) {
        showRedRot = show;
    }

    @Override
    public boolean getFisrtShowRichTips() {
        // Reads and clears in one call: the first call returns true and writes false, so every
        // later call returns false; call it only when the tip will be shown.
        boolean first = SharedPrefs.getInstance().getBoolean(PREF_RICH_TIPS, true);
        if (first) {
            SharedPrefs.getInstance().putBoolean(PREF_RICH_TIPS, false);
        }
        return first;
    }
}
