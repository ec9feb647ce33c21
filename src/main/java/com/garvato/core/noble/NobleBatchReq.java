/*
 * Send-only request under the info service with the growth command, carrying a uid, a flag, a
 * collection of uids and a string map; decode does nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class NobleBatchReq implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleInfoService;
    public static final Uint32 commandUri = NobleCommandUris.cmdGrowth;

    public Uint32 uid = new Uint32(0);
    public Uint32 flag = new Uint32(0);
    public Vector<Uint32> uidList = new Vector<Uint32>();
    public Map<String, String> params = new HashMap<String, String>();
    @Override
    public final void encode(Payload pmHead) {
        // Layout is uid, flag, uidList through the collection helper, then params; uid and flag
        // share a type, so swapping their pushes would not be caught here.
        Pack pm = new Pack();
        pm.pushUint32(this.uid);
        pm.pushUint32(this.flag);
        PackHelper.marshalUint32Collection(pm, this.uidList);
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
