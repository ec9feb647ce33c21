/*
 * Inbound message. unmarshall reads the status, user id, count and string map in that fixed order,
 * and marshall writes nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquStatusResponse implements EntMessage {
    public static final Uint32 COMMAND_ID = ShenquUris.STATUS_RESPONSE;
    public static final Uint32 SERVICE_ID = ShenquServiceIds.SHENQU;
    public Uint32 count;
    public Map<String, String> extras = new HashMap();
    public Uint32 status;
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
    }

    @Override
    public final void unmarshall(Packet packet) {
        // The pop sequence mirrors the sender's layout: a 32-bit status, a 64-bit user id, a
        // 32-bit count, then the map. Changing any one width shifts every field after it.
        Unpack unpack = new Unpack(packet.getData());
        this.status = unpack.popUint32();
        this.userId = unpack.popUint64();
        this.count = unpack.popUint32();
        UnmarshalContainer.unmarshalMapStringString(unpack, this.extras);
    }
}
