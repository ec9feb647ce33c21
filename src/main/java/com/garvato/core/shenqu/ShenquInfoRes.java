/*
 * Incoming shenqu result holding a numeric result and a message string; unmarshall decodes them in
 * that order and marshall writes nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

public class ShenquInfoRes implements EntMessage {
    public static final Uint32 maxType;
    public static final Uint32 minType;
    public String msg = "";
    /**
     * The defaults of 0 and an empty string leave readable values if unmarshall never runs.
     */
    public Uint32 result = new Uint32(0);

    static {
        maxType = ShenquServiceIds.SHENQU;
        minType = ShenquUris.INFO_RES;
    }

    @Override
    public final Uint32 getServiceId() {
        return maxType;
    }

    @Override
    public final Uint32 getUri() {
        return minType;
    }

    @Override
    public final void marshall(PacketData jceStruct) {
    }

    @Override
    public final void unmarshall(PacketData jceStruct) {
        Unpack jceInputStream = new Unpack(jceStruct.getBytes());
        // result is read first, so the wire layout is the uint32 followed by the string.
        result = jceInputStream.popUint32();
        msg = jceInputStream.popString();
    }
}
