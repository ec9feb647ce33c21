/*
 * Server answer to a flower send. It holds a result code, flowers sent, owned count, seconds
 * accrued toward the next flower, recipient uid and a string map, decoded in that order. On result
 * 0 the core passes it to FlowerInfo.parseFlowerSendRsp and echoes sentNum flowers into chat;
 * otherwise the core refetches the quota.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.PackBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class FlowerSendRsp implements EntMessage {

    public static final Uint32 serviceId;
    public static final Uint32 uri;
    public Uint32 result;
    public Uint32 sentNum;
    public Uint32 ownedNums;
    public Uint32 remainSecs;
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
    }

    @Override
    public final void decode(PackBuffer buffer) {
        Unpack reader = new Unpack(buffer.getBytes());
        // Reads must keep this order to match the server's layout; the core decodes toUid and
        // extendInfo but does not use them.
        result = reader.readUint32();
        sentNum = reader.readUint32();
        ownedNums = reader.readUint32();
        remainSecs = reader.readUint32();
        toUid = reader.readUint32();
        Unmarshaller.readMap(reader, extendInfo);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("FlowerSendRsp[result = ").append(result).append(", sendedNum = ").
                append(sentNum).append(", flwOwnedNums = ").append(ownedNums).append(", flwRemainSecs = ").
                append(remainSecs).append(", toUid = ").append(toUid).append("]").toString();
    }

    public FlowerSendRsp() {
        // With these zero defaults, an undecoded response reads as result 0 with nothing sent.
        result = new Uint32(0);
        sentNum = new Uint32(0);
        ownedNums = new Uint32(0);
        remainSecs = new Uint32(0);
        toUid = new Uint32(0);
        extendInfo = new HashMap();
    }

    static {
        serviceId = FlowerService.serviceId;
        uri = FlowerUris.sendRspUri;
    }
}
