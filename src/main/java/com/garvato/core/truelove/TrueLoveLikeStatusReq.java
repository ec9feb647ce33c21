/*
 * Outgoing message of service 3140, uri 3: the fan's uid and an anchor, plus an extra map. encode
 * writes them, and decode is left empty.
 */
package com.garvato.core.truelove;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Asks whether the fan may give the privilege like to the anchor's current song. Only sent. */
public class TrueLoveLikeStatusReq implements EntMessage {
    public static final Uint32 serviceId = new Uint32(3140);
    public static final Uint32 uri = new Uint32(3);
    public Uint32 uid = new Uint32(0);
    /**
     * TrueLoveCoreImpl sets this to the current top-mic anchor.
     */
    public Uint32 anchorId = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    @Override
    public final void encode(ByteString byteString) {
        Pack pack = new Pack();
        // Untagged and in this fixed order, uid then anchorId, before the map.
        pack.push(uid).push(anchorId);
        MarshalContainer.marshalMapStringString(pack, extendInfo);
        byteString.setBytes(pack.toBytes());
    }

    @Override
    public final void decode(ByteString byteString) {

    }
}
