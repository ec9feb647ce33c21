/*
 * Incoming shenqu reply carrying a resource id, a uid and a string map. unmarshall reads them in
 * that order from the packet bytes, and marshall writes nothing, so this class only decodes.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquExtendRes implements EntMessage {
    public static final Uint32 maxType;
    public static final Uint32 minType;
    public Map<String, String> extendInfo = new HashMap();
    /**
     * resId is read as an unsigned 32-bit value and uid as a signed 64-bit one, matching the pop
     * calls in unmarshall.
     */
    public Uint32 resId;
    public Int64 uid;

    static {
        maxType = ShenquServiceIds.SHENQU;
        minType = ShenquUris.EXTEND_RES;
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
        resId = jceInputStream.popUint32();
        uid = jceInputStream.popInt64();
        UnmarshalHelper.unmarshalStringMap(jceInputStream, this.extendInfo);
    }
}
