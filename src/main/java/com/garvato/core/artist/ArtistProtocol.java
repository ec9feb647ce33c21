/*
 * Defines each artist request and answer as a class that carries its uri and fields and converts
 * them to and from the ent payload. Requests extend Req: its encode builds a Pack, lets write push
 * the fields and stores the bytes in the payload. Answers extend Rsp: its decode wraps the payload
 * bytes in a Pack for read to pop. Every message reports serviceId, so the service and uri pair
 * names the message. Requests use odd uris and each answer takes the next even one, from 1 and 2
 * for sign info up to 11 and 12 for tabs.
 */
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
    /**
     * Shared by every message through Message.getServiceId.
     */
    public static final Uint32 serviceId = new Uint32(3127);

    /** One message of the service: its uri, and its fields on the wire in declaration order. */
    abstract static class Message implements EntMessage {
        /**
         * Set once by each subclass constructor from its static uri.
         */
        private final Uint32 uri;

        Message(Uint32 uri) {
            this.uri = uri;
        }

        @Override
        public Uint32 getServiceId() {
            return serviceId;
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    /** A request: write pushes its fields. */
    abstract static class Req extends Message {
        Req(Uint32 uri) {
            super(uri);
        }

        /**
         * Must push the fields in the order the server reads them; a reordered push shifts every
         * later field.
         */
        abstract void write(Pack pack);

        @Override
        public void encode(Payload out) {
            // A fresh Pack per call, so nothing from an earlier encode is carried along.
            Pack pack = new Pack();
            write(pack);
            out.setData(pack.toData());
        }
    }

    /** An answer: read pops its fields. */
    abstract static class Rsp extends Message {
        Rsp(Uint32 uri) {
            super(uri);
        }

        /**
         * Pops in wire order into the answer's fields; the collection fields are filled in place,
         * not replaced.
         */
        abstract void read(Pack pack);

        @Override
        public void decode(Payload in) {
            // The payload bytes are read once, top to bottom, by the subclass's read.
            read(new Pack(in.getData()));
        }
    }

    /** reqId, uid, owner uids, extendInfo, the four asked-for flags. */
    public static class SignInfoReq extends Req {
        /**
         * Answered by SignInfoRsp, uri 2.
         */
        public static final Uint32 uri = new Uint32(1);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        /**
         * LinkedHashSet keeps the caller's order and drops repeated uids.
         */
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";
        /**
         * ArtistImpl always puts exactly four entries here.
         */
        public List<Uint32> flags = new ArrayList<Uint32>();

        public SignInfoReq() {
            super(uri);
        }

        @Override
        void write(Pack pack) {
            pack.push(reqId).push(uid).push(owUids).push(extendInfo).push(flags);
        }
    }

    /** result, reqId, uid, owner uids, extendInfo, five counts, the sign state per owner, msg. */
    public static class SignInfoRsp extends Rsp {
        public static final Uint32 uri = new Uint32(2);
        public Uint32 result = new Uint32(0);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        /**
         * popList adds into this set, so a uid sent twice is kept once.
         */
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";
        public List<Uint32> counts = new ArrayList<Uint32>();
        /**
         * Keyed by owner uid; as a HashMap, its iteration order is not the wire order.
         */
        public Map<Uint32, ArtistSignInfo> signInfos = new HashMap<Uint32, ArtistSignInfo>();
        public String msg = "";

        public SignInfoRsp() {
            super(uri);
        }

        @Override
        void read(Pack pack) {
            result = pack.popUint32();
            reqId = pack.popUint32();
            uid = pack.popUint32();
            pack.popList(owUids, Uint32.class);
            extendInfo = pack.popString();
            pack.popList(counts, Uint32.class);
            // Each value is read by ArtistSignInfo, so its field order must match the server's.
            pack.popMap(signInfos, Uint32.class, ArtistSignInfo.class);
            msg = pack.popString();
        }
    }

    /** reqId, uid, owner uid, the five flags, extendInfo. */
    public static class SignReq extends Req {
        /**
         * Answered by SignRsp, uri 4.
         */
        public static final Uint32 uri = new Uint32(3);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 owUid = new Uint32(0);
        /**
         * ArtistImpl always puts five entries here, from artistSign's a to e.
         */
        public List<Uint32> flags = new ArrayList<Uint32>();
        public String extendInfo = "";

        public SignReq() {
            super(uri);
        }

        @Override
        void write(Pack pack) {
            // Unlike in SignInfoReq, the flags come before extendInfo here.
            pack.push(reqId).push(uid).push(owUid).push(flags).push(extendInfo);
        }
    }

    /**
     * result, reqId, uid, owner uid, then seven values: today's place, streak, experience gained,
     * today's fans, the fan's total sign-ins, total days, the anchor's fans.
     */
    public static class SignRsp extends Rsp {
        public static final Uint32 uri = new Uint32(4);
        public Uint32 result = new Uint32(0);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 owUid = new Uint32(0);
        /**
         * Clients get at most these seven; ArtistImpl pads a shorter list with 0 and ignores extra
         * entries.
         */
        public List<Uint32> values = new ArrayList<Uint32>();

        public SignRsp() {
            super(uri);
        }

        @Override
        void read(Pack pack) {
            result = pack.popUint32();
            reqId = pack.popUint32();
            uid = pack.popUint32();
            owUid = pack.popUint32();
            pack.popList(values, Uint32.class);
        }
    }

    /** reqId, uid, owner uids, extendInfo. */
    public static class DaySignCountReq extends Req {
        /**
         * Answered by DaySignCountRsp, uri 6.
         */
        public static final Uint32 uri = new Uint32(5);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";

        public DaySignCountReq() {
            super(uri);
        }

        @Override
        void write(Pack pack) {
            pack.push(reqId).push(uid).push(owUids).push(extendInfo);
        }
    }

    /** result, reqId, uid, owner uids, extendInfo, the counts per anchor, reason. */
    public static class DaySignCountRsp extends Rsp {
        public static final Uint32 uri = new Uint32(6);
        public Uint32 result = new Uint32(0);
        public Uint32 reqId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Set<Uint32> owUids = new LinkedHashSet<Uint32>();
        public String extendInfo = "";
        /**
         * Keyed by anchor uid, with each value an AnchorSignRecord in its own field order.
         */
        public Map<Uint32, AnchorSignRecord> dayCounts = new HashMap<Uint32, AnchorSignRecord>();
        public String reason = "";

        public DaySignCountRsp() {
            super(uri);
        }

        @Override
        void read(Pack pack) {
            result = pack.popUint32();
            reqId = pack.popUint32();
            uid = pack.popUint32();
            pack.popList(owUids, Uint32.class);
            extendInfo = pack.popString();
            pack.popMap(dayCounts, Uint32.class, AnchorSignRecord.class);
            reason = pack.popString();
        }
    }

    /** uid, anchorUid. */
    public static class MyFansInfoReq extends Req {
        /**
         * Answered by MyFansInfoRsp, uri 8.
         */
        public static final Uint32 uri = new Uint32(7);
        public Uint32 uid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);

        public MyFansInfoReq() {
            super(uri);
        }

        @Override
        void write(Pack pack) {
            pack.push(uid).push(anchorUid);
        }
    }

    /** result, uid, anchorUid, the badge (isfans, lv, qinmidu, id). */
    public static class MyFansInfoRsp extends Rsp {
        public static final Uint32 uri = new Uint32(8);
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        /**
         * Passed to clients as is, with the values left as strings.
         */
        public Map<String, String> info = new HashMap<String, String>();

        public MyFansInfoRsp() {
            super(uri);
        }

        @Override
        void read(Pack pack) {
            result = pack.popUint32();
            uid = pack.popUint32();
            anchorUid = pack.popUint32();
            // popMap fills the existing info map in place.
            pack.popMap(info, String.class, String.class);
        }
    }

    /** anchorUid, pageIndex, pageSize. */
    public static class FansListReq extends Req {
        /**
         * Answered by FansListRsp, uri 10; pageIndex and pageSize are sent unchecked.
         */
        public static final Uint32 uri = new Uint32(9);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 pageIndex = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);

        public FansListReq() {
            super(uri);
        }

        @Override
        void write(Pack pack) {
            pack.push(anchorUid).push(pageIndex).push(pageSize);
        }
    }

    /** result, anchorUid, the fans as string maps, totalCount, pageSize. */
    public static class FansListRsp extends Rsp {
        public static final Uint32 uri = new Uint32(10);
        public Uint32 result = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        /**
         * One string map per fan, in wire order.
         */
        public List<Map<String, String>> fans = new ArrayList<Map<String, String>>();
        public Uint32 totalCount = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);

        public FansListRsp() {
            super(uri);
        }

        @Override
        void read(Pack pack) {
            result = pack.popUint32();
            anchorUid = pack.popUint32();
            pack.popMapList(fans, String.class, String.class);
            // totalCount and pageSize follow the fan rows, so the rows must be fully read first.
            totalCount = pack.popUint32();
            pageSize = pack.popUint32();
        }
    }

    /** uid. */
    public static class TabListReq extends Req {
        /**
         * Answered by TabListRsp, uri 12; ArtistImpl sends it at login and at READY.
         */
        public static final Uint32 uri = new Uint32(11);
        public Uint32 uid = new Uint32(0);

        public TabListReq() {
            super(uri);
        }

        @Override
        void write(Pack pack) {
            pack.push(uid);
        }
    }

    /** result, the tabs as string maps (tabType, tabKind, tabUrl, title). */
    public static class TabListRsp extends Rsp {
        public static final Uint32 uri = new Uint32(12);
        public Uint32 result = new Uint32(0);
        /**
         * ArtistImpl reads the rows by key; a row lacking a key gives null or 0 there.
         */
        public List<Map<String, String>> tabs = new ArrayList<Map<String, String>>();

        public TabListRsp() {
            super(uri);
        }

        @Override
        void read(Pack pack) {
            // result comes first, and ArtistImpl keeps the rows only when it is 0.
            result = pack.popUint32();
            pack.popMapList(tabs, String.class, String.class);
        }
    }
}
