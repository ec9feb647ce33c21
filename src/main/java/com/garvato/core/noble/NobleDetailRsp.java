/*
 * Receive-only message under the growth service with the card command: decode fills a header group
 * (text, owner uid, three cid fields, a show flag, text and a string map) followed by a result
 * group (code, count and a uint32-keyed map); encode writes nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleDetailRsp implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleGrowthService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleCard;
    public static final Uint32 typeTwo = new Uint32(2);

    public String headText = "";
    public Uint32 ownerUid = new Uint32(0);
    public Uint32 topCid = new Uint32(0);
    public Uint32 subCid = new Uint32(0);
    public Uint32 shortCid = new Uint32(0);
    public Uint32 showFlag = new Uint32(0);
    public String extraText = "";
    public Map<String, String> extraParams = new HashMap<String, String>();

    /**
     * The result fields come after extraParams on the wire, so they decode correctly only once the
     * header group has been consumed in full.
     */
    public Uint32 resultCode = new Uint32(0);
    public Uint32 resultCount = new Uint32(0);
    public Map<Uint32, String> detailMap = new HashMap<Uint32, String>();

    @Override
    public final void encode(Payload pmHead) {

    }

    @Override
    public final void decode(Payload pmHead) {
        Unpack pm = new Unpack(pmHead.getData());
        this.headText = pm.popString();
        this.ownerUid = pm.popUint32();
        this.topCid = pm.popUint32();
        this.subCid = pm.popUint32();
        this.shortCid = pm.popUint32();
        this.showFlag = pm.popUint32();
        this.extraText = pm.popString();
        UnpackHelper.unmarshalStringMap(pm, this.extraParams);
        this.resultCode = pm.popUint32();
        this.resultCount = pm.popUint32();
        // detailMap is filled in place by the helper rather than reassigned, unlike the scalar
        // fields, which each pop replaces.
        UnpackHelper.unmarshalUint32StringMap(pm, this.detailMap);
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
