/*
 * Receive-only reply under the growth service with the sync command; decode reads four uint32
 * values (code, count, status, index) and then a string map, while encode writes nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleStatusRsp implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleGrowthService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleSync;
    public Uint32 resultCode = new Uint32(0);                //结果
    public Uint32 resultCount = new Uint32(0);
    public Uint32 resultStatus = new Uint32(0);
    public Uint32 resultIndex = new Uint32(0);
    public Map<String, String> resultExtra = new HashMap<String, String>();

    @Override
    public final void encode(Payload pmHead) {

    }

    @Override
    public final void decode(Payload pmHead) {
        // The four pops share one type, so the fields are told apart only by this order;
        // resultExtra is filled into its existing map after them.
        Unpack pm = new Unpack(pmHead.getData());
        this.resultCode = pm.popUint32();
        this.resultCount = pm.popUint32();
        this.resultStatus = pm.popUint32();
        this.resultIndex = pm.popUint32();
        UnpackHelper.unmarshalStringMap(pm, this.resultExtra);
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
