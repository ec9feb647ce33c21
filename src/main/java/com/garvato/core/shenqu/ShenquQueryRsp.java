/*
 * Decodes a query reply. unmarshall reads a 32-bit result, then the signed 64-bit resId the reply
 * is about, then a string map. marshall writes nothing, so the type is receive-only, and the
 * getters return its fixed service and command identifiers.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquQueryRsp implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.QUERY_RSP;
    /**
     * result and resId both start at 0, so reading them before unmarshall gives 0 instead of null.
     */
    public Uint32 result = new Uint32(0);
    public Int64 resId = new Int64(0);
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void marshall(ProtoPacket packet) {
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void unmarshall(ProtoPacket packet) {
        Unpack unpack = new Unpack(packet.getData());
        this.result = unpack.popUint32();
        // resId is signed here, matching the Int64 that ShenquInfoReq, ShenquDetailReq and
        // ShenquPostReq push.
        this.resId = unpack.popInt64();
        UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final Uint32 getServiceId() {
        return serviceType;
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final Uint32 getUri() {
        return commandType;
    }
}
