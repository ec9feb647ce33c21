/*
 * Inbound message whose body is one string. unmarshall replaces text with that string, and
 * marshall writes nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

public class ShenquStringResponse implements EntMessage {
    public static final Uint32 COMMAND_ID = ShenquUris.STRING_RESPONSE;
    public static final Uint32 SERVICE_ID = ShenquServiceIds.SHENQU;
    public String text = "";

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
        // Pops a single string only; nothing after it in the body is read.
        this.text = new Unpack(packet.getData()).popString();
    }
}
