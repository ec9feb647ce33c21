/*
 * Builds an outgoing request that carries one uid, a list of uids and a string map, and writes
 * them into a ByteString in encode. The static serviceId and uri pair tags the message, and the
 * final getters return those shared constants unchanged. encode reads the fields at the moment it
 * is called, so fill them in before encoding.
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

public class AttentionFriendBatchReq implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeRecommend;
    public static final Uint32 TYPE_ONE = new Uint32(1);
    public static final Uint32 TYPE_TWO = new Uint32(2);
    public Uint32 uid = new Uint32(0);
    public List<Uint32> uidSet = new ArrayList<Uint32>();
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
        // The wire order is uid, then the uid list, then extendInfo, and the receiving side must
        // read them in that order. A freshly built object writes 0, an empty list and an empty
        // map.
        pack.push(uid);
        MarshalContainer.marshalColUint32(pack, uidSet);
        MarshalContainer.marshalMapStringString(pack, extendInfo);
        byteString.setBytes(pack.toBytes());
    }

    @Override
    public final void decode(ByteString byteString) {

    }

    @Override
    public String toString() {
        return "AttentionFriendBatchReq{" +
                ", uid=" + uid +
                ", uidset" + uidSet +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
