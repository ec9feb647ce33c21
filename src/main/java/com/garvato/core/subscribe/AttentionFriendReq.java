/*
 * Builds a request made of an action code, a uid and a string map, written to bytes in encode. The
 * class-level serviceId and uri route it, and the final getters return those shared constants.
 * TYPE_ONE and TYPE_TWO hold the values 1 and 2.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class AttentionFriendReq implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeStatus;
    public static final Uint32 TYPE_ONE = new Uint32(1);
    public static final Uint32 TYPE_TWO = new Uint32(2);
    public Uint32 action = new Uint32(0);
    public Uint32 uid = new Uint32(0);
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
        // action goes first, then uid, then extendInfo. With action 1 and uid 42, the packed
        // output starts with 1 and then 42.
        pack.push(action);
        pack.push(uid);
        MarshalContainer.marshalMapStringString(pack, extendInfo);
        byteString.setBytes(pack.toBytes());
    }

    @Override
    public final void decode(ByteString byteString) {

    }

    @Override
    public String toString() {
        return "AttentionFriendReq{" +
                "action=" + action +
                ", uid=" + uid +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
