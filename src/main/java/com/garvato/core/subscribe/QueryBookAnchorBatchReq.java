/*
 * Builds a request of a uid, a list of anchor uids and a string map, and serializes it in encode.
 * Its layout matches AttentionFriendBatchReq: one scalar, a Uint32 list, then a map. serviceId and
 * uri are fixed for the class.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryBookAnchorBatchReq implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeSync;
    public Uint32 uid = new Uint32(0);
    public List<Uint32> anchorUidSet = new ArrayList<Uint32>();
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
        // uid goes first, then anchorUidSet, then extendInfo. With uid 3 and anchors 10 and 11,
        // the list values follow 3 in the stream.
        pack.push(uid);
        MarshalContainer.marshalColUint32(pack, anchorUidSet);
        MarshalContainer.marshalMapStringString(pack, extendInfo);
        byteString.setBytes(pack.toBytes());
    }

    @Override
    public final void decode(ByteString byteString) {

    }

    @Override
    public String toString() {
        return "QueryBookAnchorBatchReq{" +
                ", uid=" + uid +
                ", anchorUidset=" + anchorUidSet +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
