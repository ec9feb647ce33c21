/*
 * Outgoing request to give flowers to one user: the count, then the recipient uid, then a string
 * map of nicknames, noble level and channel. It is only ever encoded, and the server's answer
 * arrives as FlowerSendRsp.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class FlowerSendReq implements EntMessage {

    public static final Uint32 serviceId;
    public static final Uint32 uri;
    public Uint32 count;
    public Uint32 toUid;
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
        // The count is written before the recipient, the reverse of the field declarations; this
        // sequence defines the wire order.
        writer.writeUint32(count);
        writer.writeUint32(toUid);
        Marshaller.writeMap(writer, extendInfo);
        buffer.setBytes(writer.toBytes());
    }

    @Override
    public final void decode(PackBuffer buffer) {
    }

    public FlowerSendReq() {
        count = new Uint32(0);
        toUid = new Uint32(0);
        extendInfo = new HashMap();
    }

    static {
        serviceId = FlowerService.serviceId;
        uri = FlowerUris.sendReqUri;
    }
}
