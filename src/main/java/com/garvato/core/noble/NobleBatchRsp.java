/*
 * Receive-only reply under the info service with the upgrade command; decode reads a status code,
 * a list of uint32-keyed maps and a string map, and encode writes nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NobleBatchRsp implements EntMessage {
    public static final Uint32 serviceUri = NobleServiceUris.nobleInfoService;
    public static final Uint32 commandUri = NobleCommandUris.cmdUpgrade;
    /**
     * The three flags are distinct single bits, so combining flagBatch and flagDetail gives 5,
     * which can't be mistaken for any single flag.
     */
    public static final Uint32 flagBatch = new Uint32(1);
    public static final Uint32 flagPage = new Uint32(2);
    public static final Uint32 flagDetail = new Uint32(4);

    public Uint32 statusCode = new Uint32(0);
    public List<Map<Uint32, String>> batchList = new ArrayList<Map<Uint32, String>>();
    public Map<String, String> batchMap = new HashMap<String, String>();
    @Override
    public final void encode(Payload pmHead) {

    }

    @Override
    public final void decode(Payload pmHead) {
        // Read order is fixed: status, then batchList, then batchMap, with each collection filled
        // into its existing instance.
        Unpack pm = new Unpack(pmHead.getData());
        this.statusCode = pm.popUint32();
        UnpackHelper.unmarshalUint32StringMapList(pm, this.batchList);
        UnpackHelper.unmarshalStringMap(pm, this.batchMap);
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
