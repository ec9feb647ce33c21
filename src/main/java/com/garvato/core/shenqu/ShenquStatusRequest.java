/*
 * Outbound message that carries an unsigned 64-bit user id and a string map, packed in that order
 * by marshall. unmarshall reads nothing back.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquStatusRequest implements EntMessage {
    public static final Uint32 COMMAND_ID = ShenquUris.STATUS_REQUEST;
    public static final Uint32 SERVICE_ID = ShenquServiceIds.SHENQU;
    public Map<String, String> extras = new HashMap();
    /**
     * Unlike the map, this field has no default value; set it before marshall so the pushed id is
     * defined.
     */
    public Uint64 userId;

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
        pack.push(this.userId);
        MarshalContainer.marshalMapStringString(pack, this.extras);
        packet.setData(pack.getData());
    }

    @Override
    public final void unmarshall(Packet packet) {
    }
}
