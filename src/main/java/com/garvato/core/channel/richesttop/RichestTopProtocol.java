/*
 * Defines the ranking's two request/answer pairs as ent messages on one service id. Request
 * encodes the room, the user and the extendInfo map. Answer decodes result, the room, a list of
 * string-map rows and extendInfo, always in that order. The concrete classes only add their uri:
 * QueryTopReq (1) is answered by QueryTopRsp (2), and QueryGiftReq (3) by QueryGiftRsp (4).
 * EntCoreImpl picks the class that decodes an incoming frame by service id and uri, so an answer
 * is only delivered once its class is in EntProtoRegistry.
 */
package com.garvato.core.channel.richesttop;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ent messages of the contribution ranking (service 3125). Requests: topSid, subSid, uid,
 * extendInfo. Answers: result, topSid, subSid, the rows as string maps, extendInfo (the gift
 * answer's "redDot" and "firstGift" are "1" when the ranking tab should get its dot or the user
 * gave the room's first gift).
 */
public final class RichestTopProtocol {
    /**
     * Shared by every message here, so all four go to and come from the same service.
     */
    public static final Uint32 serviceId = new Uint32(3125);

    /**
     * Abstract and without a uri, so only the subclasses can be sent or registered; all fields
     * start at 0 or empty.
     */
    abstract static class Request implements EntMessage {
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void encode(Payload out) {
            Pack pack = new Pack();
            // The push order fixes the byte layout: topSid, subSid, uid, then the map.
            pack.push(topSid).push(subSid).push(uid).push(extendInfo);
            out.setData(pack.toData());
        }

        @Override
        public Uint32 getServiceId() {
            return serviceId;
        }
    }

    abstract static class Answer implements EntMessage {
        public Uint32 result = new Uint32(0);
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void decode(Payload in) {
            // Pops in the order the answer is laid out; reordering these lines would read the
            // wrong fields.
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            topSid = pack.popUint32();
            subSid = pack.popUint32();
            // Appends each decoded row map to rows, keeping the order in which the rows arrive.
            pack.popMapList(rows, String.class, String.class);
            pack.popMap(extendInfo, String.class, String.class);
        }

        @Override
        public Uint32 getServiceId() {
            return serviceId;
        }
    }

    public static class QueryTopReq extends Request {
        public static final Uint32 uri = new Uint32(1);

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    public static class QueryTopRsp extends Answer {
        public static final Uint32 uri = new Uint32(2);

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    public static class QueryGiftReq extends Request {
        public static final Uint32 uri = new Uint32(3);

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    public static class QueryGiftRsp extends Answer {
        public static final Uint32 uri = new Uint32(4);

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }
}
