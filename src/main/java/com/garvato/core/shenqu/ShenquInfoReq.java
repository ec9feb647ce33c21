/*
 * Encodes an info request for one resource. marshall packs the signed 64-bit resId and then the
 * extension map. unmarshall reads nothing, so the type is only sent, and the getters return its
 * fixed service and command identifiers.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquInfoReq implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.INFO_REQ;
    /**
     * Defaults to 0, so marshall always has a value to push.
     */
    public Int64 resId = new Int64(0);
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void marshall(ProtoPacket packet) {
        Pack pack = new Pack();
        pack.pushInt64(this.resId);
        // The map follows resId, and the receiver reads the two in this order.
        MarshalContainer.marshalMap(pack, this.extendInfo);
        packet.setData(pack.toData());
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void unmarshall(ProtoPacket packet) {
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
