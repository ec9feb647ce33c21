/*
 * Outgoing request for the user's flower quota. Its only payload is the string map filled by the
 * core, and decode does nothing because the client never receives it. The answer arrives as
 * FlowerInfoRsp.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class FlowerInfoReq implements EntMessage {

    public static final Uint32 serviceId;
    public static final Uint32 uri;
    public Map<String, String> extendInfo;

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    @Override
    public final void encode(PackBuffer buffer) {
        Pack writer = new Pack();
        // The map is the whole body, so the caller's keys, such as Channel and Login, fully define
        // the query.
        Marshaller.writeMap(writer, extendInfo);
        buffer.setBytes(writer.toBytes());
    }

    @Override
    public final void decode(PackBuffer buffer) {
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("FlowerInfoReq[extendInfo = ").append(extendInfo).append("]").toString();
    }

    public FlowerInfoReq() {
        extendInfo = new HashMap();
    }

    static {
        serviceId = FlowerService.serviceId;
        uri = FlowerUris.infoReqUri;
    }
}
