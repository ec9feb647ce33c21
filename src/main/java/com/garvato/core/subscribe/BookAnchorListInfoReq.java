/*
 * Builds a paged list request of uid, offset, size and a string map, and serializes it in encode
 * into the ByteString it is given. It shares AttentionFriendListReq's layout and differs in its
 * uri constant. The static serviceId and uri are returned by the final getters.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class BookAnchorListInfoReq implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeList;
    public Uint32 uid = new Uint32(0);
    public Uint32 offset = new Uint32(0);
    public Uint32 size = new Uint32(0);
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
        // The three scalars are pushed before extendInfo. A fresh object encodes as 0, 0, 0 and an
        // empty map.
        pack.push(uid);
        pack.push(offset);
        pack.push(size);
        MarshalContainer.marshalMapStringString(pack, extendInfo);
        byteString.setBytes(pack.toBytes());
    }

    @Override
    public final void decode(ByteString byteString) {

    }

    @Override
    public String toString() {
        return "BookAnchorListInfoReq{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
