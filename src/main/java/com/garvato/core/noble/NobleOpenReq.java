/*
 * Send-only request under the growth service with the info command, carrying a key string, a room
 * id, three cid values, an open type, a note and a string map; decode is empty.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleOpenReq implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleGrowthService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleInfo;
    public String channelKey = "";
    public Uint32 roomId = new Uint32(0);
    public Uint32 topCid = new Uint32(0);
    public Uint32 subCid = new Uint32(0);
    public Uint32 shortCid = new Uint32(0);
    public Uint32 openType = new Uint32(0);
    public String note = "";
    public Map<String, String> openParams = new HashMap();

    @Override
    public final void encode(Payload pmHead) {
        // Push order is channelKey, roomId, topCid, subCid, shortCid, openType, note, openParams;
        // the three cid pushes share a type, so a reordering would go unnoticed by the encoder yet
        // move values into the wrong slots.
        Pack pm = new Pack();
        pm.pushString(this.channelKey);
        pm.pushUint32(this.roomId);
        pm.pushUint32(this.topCid);
        pm.pushUint32(this.subCid);
        pm.pushUint32(this.shortCid);
        pm.pushUint32(this.openType);
        pm.pushString(this.note);
        PackHelper.marshalStringMap(pm, this.openParams);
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
