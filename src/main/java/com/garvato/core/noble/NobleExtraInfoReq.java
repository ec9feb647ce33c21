/*
 * Send-only request under the growth service with the status command, carrying two string maps;
 * decode does nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleExtraInfoReq implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleGrowthService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleStatus;
    public Map<String, String> extraParams = new HashMap<String, String>();
    public Map<String, String> extraFlags = new HashMap<String, String>();

    @Override
    public final void encode(Payload pmHead) {
        // extraParams is marshalled before extraFlags, and since both have the same map type the
        // receiver can tell them apart only by position, so swapping the calls swaps their
        // meaning.
        Pack pm = new Pack();
        PackHelper.marshalStringMap(pm, extraParams);
        PackHelper.marshalStringMap(pm, extraFlags);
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
