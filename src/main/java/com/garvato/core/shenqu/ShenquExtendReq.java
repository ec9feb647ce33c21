/*
 * Encodes a request whose whole body is the extension map. marshall packs extendInfo alone and
 * stores it in the packet, and unmarshall reads nothing. The service and command getters return
 * fixed identifiers.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquExtendReq implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.EXTEND_REQ;
    /**
     * The only payload. Callers put every request parameter here before marshall.
     */
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void marshall(ProtoPacket packet) {
        Pack pack = new Pack();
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
