/*
 * Decodes a flag reply made of a 32-bit result, a boolean success flag and a string map, which
 * unmarshall reads in that order. marshall writes nothing, so the type is receive-only.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquFlagRsp implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.FLAG_RSP;
    public Uint32 result;
    /**
     * Set from the wire by unmarshall. Until then it is false, as for any Java boolean field.
     */
    public boolean success;
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void marshall(ProtoPacket packet) {
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void unmarshall(ProtoPacket packet) {
        Unpack unpack = new Unpack(packet.getData());
        this.result = unpack.popUint32();
        // Read between result and the map. Skipping or moving this pop would misalign the map that
        // follows.
        this.success = unpack.popBoolean();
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
