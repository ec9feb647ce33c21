/*
 * Outgoing shenqu request holding a uid and a string map of extra data. marshall writes the uid as
 * a signed 64-bit value followed by extendInfo. unmarshall reads nothing, so a received packet
 * leaves both fields as they were.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquExtendReq2 implements EntMessage {
    public static final Uint32 maxType;
    public static final Uint32 minType;
    public Map<String, String> extendInfo = new HashMap();
    /**
     * Starts at zero, so marshall has a value to write even if the uid is never set.
     */
    public Int64 uid = new Int64(0);

    static {
        maxType = ShenquServiceIds.SHENQU;
        minType = ShenquUris.EXTEND_REQ2;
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
        Pack jceOutputStream = new Pack();
        jceOutputStream.pushInt64(uid);
        MarshalHelper.marshalStringMap(jceOutputStream, extendInfo);
        jceStruct.setBytes(jceOutputStream.toBytes());
    }

    @Override
    public final void unmarshall(PacketData jceStruct) {
    }
}
