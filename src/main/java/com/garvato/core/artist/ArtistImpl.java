/*
 * Builds ArtistProtocol requests from the callers' arguments and sends them with sendEntRequest.
 * Answers come back through onReceive, which picks the answer type by instanceof and forwards its
 * fields to IArtistClient by method name. Entries missing from the answers' count lists become 0
 * through at. The tab answer is the only one kept: a successful TabListRsp replaces anchorTabs,
 * which getAnchorTabList hands out. Tabs are asked for on login and again each time the ent
 * service reaches READY.
 */
package com.garvato.core.artist;

import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sends the artist requests (sign-in, sign counts, fans, anchor-page tabs) and turns the answers
 * into IArtistClient calls. The anchor-page tabs are asked for at login and at the service's READY
 * (a guest's too) and kept.
 */
public class ArtistImpl extends BaseCore implements ArtistCore, IEntClient {
    /**
     * Returned as is by getAnchorTabList, so holders see it cleared and refilled by each
     * successful tab answer.
     */
    private final List<AnchorTabInfo> anchorTabs = new ArrayList<AnchorTabInfo>();

    public ArtistImpl() {
        // Registers this core with CoreManager2, and registers the request and answer classes with
        // EntProtoRegistry in request, answer pairs.
        CoreManager2.register(this);
        EntProtoRegistry.register(ArtistProtocol.SignInfoReq.class, ArtistProtocol.SignInfoRsp.class,
                ArtistProtocol.SignReq.class, ArtistProtocol.SignRsp.class,
                ArtistProtocol.DaySignCountReq.class, ArtistProtocol.DaySignCountRsp.class,
                ArtistProtocol.MyFansInfoReq.class, ArtistProtocol.MyFansInfoRsp.class,
                ArtistProtocol.FansListReq.class, ArtistProtocol.FansListRsp.class,
                ArtistProtocol.TabListReq.class, ArtistProtocol.TabListRsp.class);
    }

    /**
     * The logged-in user's id from the auth core, used for the sign-info request and for the tab
     * request at READY.
     */
    private static long myUid() {
        return CoreManager2.getAuthCore().getUserId();
    }

    @Override
    public void questArtistSignInfo(int reqId, Set<Uint32> owUids, String extendInfo, int withCount, int withLevel,
                                    int withAnchorCount, int withTotal) {
        ArtistProtocol.SignInfoReq req = new ArtistProtocol.SignInfoReq();
        req.reqId = Uint32.toUInt(reqId);
        req.uid = Uint32.toUInt(myUid());
        // A null owner set sends an empty one, which the protocol reads as the anchor on the mic
        // of the joined room.
        if (owUids != null) {
            req.owUids.addAll(owUids);
        }
        // A null extendInfo goes out as an empty string.
        req.extendInfo = extendInfo == null ? "" : extendInfo;
        // Flag order on the wire is withCount, withLevel, withAnchorCount, withTotal.
        for (int flag : new int[]{withCount, withLevel, withAnchorCount, withTotal}) {
            req.flags.add(Uint32.toUInt(flag));
        }
        sendEntRequest(req);
    }

    @Override
    public void artistSign(long uid, long owUid, int a, int b, int c, int d, int e, String extendInfo) {
        ArtistProtocol.SignReq req = new ArtistProtocol.SignReq();
        req.uid = Uint32.toUInt(uid);
        req.owUid = Uint32.toUInt(owUid);
        for (int flag : new int[]{a, b, c, d, e}) {
            req.flags.add(Uint32.toUInt(flag));
        }
        req.extendInfo = extendInfo == null ? "" : extendInfo;
        sendEntRequest(req);
    }

    @Override
    public void queryAnchorDaySignCount(long uid, Set<Uint32> owUids, String extendInfo) {
        ArtistProtocol.DaySignCountReq req = new ArtistProtocol.DaySignCountReq();
        req.uid = Uint32.toUInt(uid);
        if (owUids != null) {
            req.owUids.addAll(owUids);
        }
        req.extendInfo = extendInfo == null ? "" : extendInfo;
        sendEntRequest(req);
    }

    @Override
    public void queryMyFansListInfo(long uid, long anchorUid) {
        ArtistProtocol.MyFansInfoReq req = new ArtistProtocol.MyFansInfoReq();
        req.uid = Uint32.toUInt(uid);
        req.anchorUid = Uint32.toUInt(anchorUid);
        sendEntRequest(req);
    }

    @Override
    public void queryAnchorFansList(long anchorUid, int pageIndex, int pageSize) {
        ArtistProtocol.FansListReq req = new ArtistProtocol.FansListReq();
        req.anchorUid = Uint32.toUInt(anchorUid);
        req.pageIndex = Uint32.toUInt(pageIndex);
        req.pageSize = Uint32.toUInt(pageSize);
        sendEntRequest(req);
    }

    @Override
    public List<AnchorTabInfo> getAnchorTabList() {
        return anchorTabs;
    }

    /**
     * Runs on IAuthClient's login event and from onSvcConnectChange at READY; the answer lands in
     * onReceive's TabListRsp branch.
     */
    @ClientEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long userId) {
        ArtistProtocol.TabListReq req = new ArtistProtocol.TabListReq();
        req.uid = Uint32.toUInt(userId);
        sendEntRequest(req);
    }

    /**
     * Reads index i of an answer's list, or 0 past its end. Example: with 3 entries in counts,
     * at(counts, 4) is 0, so clients always get five counts.
     */
    private static int at(List<Uint32> values, int i) {
        return i < values.size() ? values.get(i).intValue() : 0;
    }

    @Override
    public void onReceive(EntMessage message) {
        // Messages that match no branch, including those of other services, are ignored.
        if (message instanceof ArtistProtocol.SignInfoRsp) {
            ArtistProtocol.SignInfoRsp rsp = (ArtistProtocol.SignInfoRsp) message;
            // Counts 0 to 4 become five int arguments after extendInfo.
            notifyClients(IArtistClient.class, "onArtistSignInfo", rsp.result.intValue(), rsp.reqId.intValue(),
                    rsp.uid.longValue(), rsp.owUids, rsp.extendInfo, at(rsp.counts, 0), at(rsp.counts, 1),
                    at(rsp.counts, 2), at(rsp.counts, 3), at(rsp.counts, 4), rsp.signInfos, rsp.msg);
        } else if (message instanceof ArtistProtocol.SignRsp) {
            ArtistProtocol.SignRsp rsp = (ArtistProtocol.SignRsp) message;
            // values 0 to 6 become seven int arguments, in the order SignRsp lists them.
            notifyClients(IArtistClient.class, "onArtistSign", rsp.result.intValue(), rsp.reqId.intValue(),
                    rsp.uid.longValue(), rsp.owUid.longValue(), at(rsp.values, 0), at(rsp.values, 1),
                    at(rsp.values, 2), at(rsp.values, 3), at(rsp.values, 4), at(rsp.values, 5), at(rsp.values, 6));
        } else if (message instanceof ArtistProtocol.DaySignCountRsp) {
            ArtistProtocol.DaySignCountRsp rsp = (ArtistProtocol.DaySignCountRsp) message;
            notifyClients(IArtistClient.class, "onAnchorDaySignCount", rsp.result.intValue(), rsp.reqId.intValue(),
                    rsp.uid.longValue(), rsp.owUids, rsp.extendInfo, rsp.dayCounts, rsp.reason);
        } else if (message instanceof ArtistProtocol.MyFansInfoRsp) {
            ArtistProtocol.MyFansInfoRsp rsp = (ArtistProtocol.MyFansInfoRsp) message;
            notifyClients(IArtistClient.class, "onMyFansListInfo", rsp.result.intValue(), rsp.uid.longValue(),
                    rsp.anchorUid.longValue(), rsp.info);
        } else if (message instanceof ArtistProtocol.FansListRsp) {
            ArtistProtocol.FansListRsp rsp = (ArtistProtocol.FansListRsp) message;
            notifyClients(IArtistClient.class, "onAnchorFansList", rsp.result.intValue(), rsp.anchorUid.longValue(),
                    rsp.fans, rsp.totalCount.intValue(), rsp.pageSize.intValue());
        } else if (message instanceof ArtistProtocol.TabListRsp) {
            ArtistProtocol.TabListRsp rsp = (ArtistProtocol.TabListRsp) message;
            // Only result 0 replaces the tabs; any other result leaves the earlier list untouched.
            if (rsp.result.intValue() == 0) {
                anchorTabs.clear();
                for (Map<String, String> row : rsp.tabs) {
                    AnchorTabInfo tab = new AnchorTabInfo();
                    // parseInt turns a missing or non-numeric tabType or tabKind into 0; tabUrl
                    // and title may stay null.
                    tab.tabType = parseInt(row.get("tabType"));
                    tab.tabKind = parseInt(row.get("tabKind"));
                    tab.tabUrl = row.get("tabUrl");
                    tab.title = row.get("title");
                    anchorTabs.add(tab);
                }
            }
        }
    }

    /**
     * Example: 2 as text gives 2, while null or a word gives 0.
     */
    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A failed request produces no client call.
     */
    @Override
    public void onError(EntMessage message, EntError error) {
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
        // The ask at login goes out before the service is ready; it is made again once it is, and
        // a guest's session, which never logs in, asks here.
        if (state == IEntClient.SvcConnectState.STATE_READY) {
            onLoginSucceed(myUid());
        }
    }
}
