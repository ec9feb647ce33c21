/*
 * Receive-only message under the announce service with the list command; decode fills nameByUri
 * from a payload holding a single uint32-to-string map, and encode writes nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleEntryNotice implements EntMessage {
    public Map<Uint32, String> nameByUri = new HashMap<Uint32, String>();
    public static final Uint32 serviceUri = NobleServiceUris.nobleAnnounceService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleList;
    /**
     * These six uri values are plain constants for callers; routing here uses only serviceUri and
     * commandUri.
     */
    public static final Uint32 queryUri = new Uint32(7004);
    public static final Uint32 listUri = new Uint32(7003);
    public static final Uint32 statusUri = new Uint32(7001);
    public static final Uint32 syncUri = new Uint32(7002);
    public static final Uint32 legacyUri = new Uint32(2520);
    public static final Uint32 notifyUri = new Uint32(7007);

    @Override
    public final void encode(Payload pmHead) {

    }

    @Override
    public final void decode(Payload pmHead) {
        Unpack pm = new Unpack(pmHead.getData());
        UnpackHelper.unmarshalUint32StringMap(pm, nameByUri);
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
