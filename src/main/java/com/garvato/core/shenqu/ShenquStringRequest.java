/*
 * Outbound message whose body is one string pushed by marshall. text defaults to empty, and
 * unmarshall reads nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

public class ShenquStringRequest implements EntMessage {
    public static final Uint32 COMMAND_ID = ShenquUris.STRING_REQUEST;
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
        Pack pack = new Pack();
        pack.push(this.text);
        packet.setData(pack.getData());
    }

    @Override
    public final void unmarshall(Packet packet) {
    }
}
