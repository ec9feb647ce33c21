/*
 * Outbound message. marshall writes the signed 64-bit user id followed by the string map into the
 * packet body, and unmarshall reads nothing. The id defaults to 0 and the map to empty, so an
 * untouched request still encodes.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquExtraInfoRequest implements EntMessage {
    public static final Uint32 COMMAND_ID = ShenquUris.EXTRA_INFO_REQUEST;
    public static final Uint32 SERVICE_ID = ShenquServiceIds.SHENQU;
    public Map<String, String> extras = new HashMap();
    public Int64 userId = new Int64(0);

    @Override
    public final Uint32 getServiceId() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getUri() {
        return COMMAND_ID;
    }

    @Override
    public final void marshall(Packet packet) {
        Pack pack = new Pack();
        // Order matters here: the receiver must read the id before the map.
        pack.push(this.userId);
        MarshalContainer.marshalMapStringString(pack, this.extras);
        packet.setData(pack.getData());
    }

    @Override
    public final void unmarshall(Packet packet) {
    }
}
