package com.garvato.core.artist;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ent messages of the artist service (service 3127), fields on the wire in declaration order.
 * An owner set that is empty (or owner 0) stands for the anchor on the mic of the joined room.
 */
public final class ArtistProtocol {
    public static final Uint32 serviceId = new Uint32(3127);

    abstract static class Message implements EntMessage {
        @Override
        public Uint32 getServiceId() {
            return serviceId;
        }
    }

    /** reqId, uid, owner uids, extendInfo, the four asked-for flags. */
    public static class SignInfoReq extends Message {
        public static final Uint32 uri = new Uint32(1);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";
        public List<Uint32> flags = new ArrayList<Uint32>();

        @Override
        public void encode(Payload out) {
            out.setData(new Pack().push(reqId).push(uid).push(owUids).push(extendInfo).push(flags).toData());
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** result, reqId, uid, owner uids, extendInfo, five counts, the sign state per owner, msg. */
    public static class SignInfoRsp extends Message {
        public static final Uint32 uri = new Uint32(2);
        public Uint32 result = new Uint32(0);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";
        public List<Uint32> counts = new ArrayList<Uint32>();
        public Map<Uint32, ArtistSignInfo> signInfos = new HashMap<Uint32, ArtistSignInfo>();
        public String msg = "";

        @Override
        public void decode(Payload in) {
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            reqId = pack.popUint32();
            uid = pack.popUint32();
            pack.popList(owUids, Uint32.class);
            extendInfo = pack.popString();
            pack.popList(counts, Uint32.class);
            pack.popMap(signInfos, Uint32.class, ArtistSignInfo.class);
            msg = pack.popString();
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** reqId, uid, owner uid, the five flags, extendInfo. */
    public static class SignReq extends Message {
        public static final Uint32 uri = new Uint32(3);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 owUid = new Uint32(0);
        public List<Uint32> flags = new ArrayList<Uint32>();
        public String extendInfo = "";

        @Override
        public void encode(Payload out) {
            out.setData(new Pack().push(reqId).push(uid).push(owUid).push(flags).push(extendInfo).toData());
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /**
     * result, reqId, uid, owner uid, then seven values: today's place, streak, experience gained,
     * today's fans, the fan's total sign-ins, total days, the anchor's fans.
     */
    public static class SignRsp extends Message {
        public static final Uint32 uri = new Uint32(4);
        public Uint32 result = new Uint32(0);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 owUid = new Uint32(0);
        public List<Uint32> values = new ArrayList<Uint32>();

        @Override
        public void decode(Payload in) {
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            reqId = pack.popUint32();
            uid = pack.popUint32();
            owUid = pack.popUint32();
            pack.popList(values, Uint32.class);
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** reqId, uid, owner uids, extendInfo. */
    public static class DaySignCountReq extends Message {
        public static final Uint32 uri = new Uint32(5);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";

        @Override
        public void encode(Payload out) {
            out.setData(new Pack().push(reqId).push(uid).push(owUids).push(extendInfo).toData());
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** result, reqId, uid, owner uids, extendInfo, the counts per anchor, reason. */
    public static class DaySignCountRsp extends Message {
        public static final Uint32 uri = new Uint32(6);
        public Uint32 result = new Uint32(0);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";
        public Map<Uint32, AnchorSignRecord> dayCounts = new HashMap<Uint32, AnchorSignRecord>();
        public String reason = "";

        @Override
        public void decode(Payload in) {
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            reqId = pack.popUint32();
            uid = pack.popUint32();
            pack.popList(owUids, Uint32.class);
            extendInfo = pack.popString();
            pack.popMap(dayCounts, Uint32.class, AnchorSignRecord.class);
            reason = pack.popString();
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** uid, anchorUid. */
    public static class MyFansInfoReq extends Message {
        public static final Uint32 uri = new Uint32(7);
        public Uint32 uid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);

        @Override
        public void encode(Payload out) {
            out.setData(new Pack().push(uid).push(anchorUid).toData());
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** result, uid, anchorUid, the badge (isfans, lv, qinmidu, id). */
    public static class MyFansInfoRsp extends Message {
        public static final Uint32 uri = new Uint32(8);
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> info = new HashMap<String, String>();

        @Override
        public void decode(Payload in) {
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            uid = pack.popUint32();
            anchorUid = pack.popUint32();
            pack.popMap(info, String.class, String.class);
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** anchorUid, pageIndex, pageSize. */
    public static class FansListReq extends Message {
        public static final Uint32 uri = new Uint32(9);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 pageIndex = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);

        @Override
        public void encode(Payload out) {
            out.setData(new Pack().push(anchorUid).push(pageIndex).push(pageSize).toData());
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** result, anchorUid, the fans as string maps, totalCount, pageSize. */
    public static class FansListRsp extends Message {
        public static final Uint32 uri = new Uint32(10);
        public Uint32 result = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public List<Map<String, String>> fans = new ArrayList<Map<String, String>>();
        public Uint32 totalCount = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);

        @Override
        public void decode(Payload in) {
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            anchorUid = pack.popUint32();
            pack.popMapList(fans, String.class, String.class);
            totalCount = pack.popUint32();
            pageSize = pack.popUint32();
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** uid. */
    public static class TabListReq extends Message {
        public static final Uint32 uri = new Uint32(11);
        public Uint32 uid = new Uint32(0);

        @Override
        public void encode(Payload out) {
            out.setData(new Pack().push(uid).toData());
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** result, the tabs as string maps (tabType, tabKind, tabUrl, title). */
    public static class TabListRsp extends Message {
        public static final Uint32 uri = new Uint32(12);
        public Uint32 result = new Uint32(0);
        public List<Map<String, String>> tabs = new ArrayList<Map<String, String>>();

        @Override
        public void decode(Payload in) {
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            pack.popMapList(tabs, String.class, String.class);
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }
}
