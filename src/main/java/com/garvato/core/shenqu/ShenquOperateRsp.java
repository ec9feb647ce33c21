/*
 * Decodes an operation reply. unmarshall reads a 32-bit result and then fills extendInfo from a
 * string map. marshall is empty, so this type is only decoded, and the getters return its fixed
 * service and command identifiers.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquOperateRsp implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.OPERATE_RSP;
    /**
     * Null until unmarshall assigns it.
     */
    public Uint32 result;
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void marshall(ProtoPacket packet) {
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void unmarshall(ProtoPacket packet) {
        Unpack unpack = new Unpack(packet.getData());
        this.result = unpack.popUint32();
        // Entries are added into the map created when the object was built.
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
