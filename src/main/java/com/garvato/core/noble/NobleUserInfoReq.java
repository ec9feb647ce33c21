/*
 * Send-only request under the light service with the notice command; it shares the
 * uid-plus-string-map layout of NobleActLightReq and differs from it only in command id.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleUserInfoReq implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleLightService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleNotice;
    public Uint32 uid = new Uint32(0);
    public Map<String, String> params = new HashMap<String, String>();
    @Override
    public final void encode(Payload pmHead) {
        // uid is pushed before params, and a decoder reading this payload must pop them in the
        // same order.
        Pack pm = new Pack();
        pm.pushUint32(this.uid);
        PackHelper.marshalStringMap(pm, this.params);
        pmHead.setData(pm.toData());
    }

    @Override
    public final void decode(Payload pmHead) {

    }

    @Override
    public final Uint32 getServiceId() {
        return serviceUri;
    }

    @Override
    public final Uint32 getUri() {
        return commandUri;
    }
}
