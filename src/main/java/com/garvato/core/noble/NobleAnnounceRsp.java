/*
 * Receive-only message under the light service with the act command; decode reads a uid, room id
 * and level, two strings, an expire flag and a trailing string map, and encode writes nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleAnnounceRsp implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleLightService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleAct;
    public Uint32 uid = new Uint32(0);
    public Uint32 roomId = new Uint32(0);
    public Uint32 level = new Uint32(0);
    public String title = "";
    public String content = "";
    public Uint32 expireFlag = new Uint32(0);
    public Map<String, String> extras = new HashMap<String, String>();
    @Override
    public final void encode(Payload pmHead) {

    }

    @Override
    public final void decode(Payload pmHead) {
        // Each pop consumes the next value in sequence, so the fields must be read in exactly this
        // order; extras is filled into its existing map rather than replaced.
        Unpack pm = new Unpack(pmHead.getData());
        this.uid = pm.popUint32();
        this.roomId = pm.popUint32();
        this.level = pm.popUint32();
        this.title = pm.popString();
        this.content = pm.popString();
        this.expireFlag = pm.popUint32();
        UnpackHelper.unmarshalStringMap(pm, this.extras);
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
