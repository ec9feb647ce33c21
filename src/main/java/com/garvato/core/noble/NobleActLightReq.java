/*
 * Send-only request under the light service with the badge command, carrying a uid and a string
 * map; decode ignores incoming data.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleActLightReq implements EntMessage{

    public static final Uint32 serviceUri = NobleServiceUris.nobleLightService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleBadge;
    public Uint32 uid = new Uint32(0);
    public Map<String, String> params = new HashMap();

    @Override
    public final Uint32 getServiceId() {
        return serviceUri;
    }

    @Override
    public final Uint32 getUri() {
        return commandUri;
    }

    @Override
    public final void decode(Payload pp) {
    }

    @Override
    public final void encode(Payload data) {
        // The payload is uid followed by params, and the finished bytes replace the payload's data
        // through setData.
        Pack writer = new Pack();
        writer.pushUint32(this.uid);
        PackHelper.marshalStringMap(writer, this.params);
        data.setData(writer.toData());
    }

    @Override
    public String toString() {
        // The text names only uid and leaves params out.
        return "PMobNobelActFlastLightReq{uid=" + this.uid + '}';
    }
}
