/*
 * Decodes a reply holding a result code, an action, a uid and a string map. decode replaces
 * result, action and uid with freshly popped values and adds the decoded entries to the map object
 * already in extendInfo. TYPE_ZERO and TYPE_ONE hold 0 and 1. serviceId and uri are shared static
 * constants returned by the getters.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class AttentionFriendRsp implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeStatusRsp;
    public static final Uint32 TYPE_ZERO = new Uint32(0);
    public static final Uint32 TYPE_ONE = new Uint32(1);
    public Uint32 result = new Uint32(0);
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

    }

    @Override
    public final void decode(ByteString byteString) {
        Unpack unpack = new Unpack(byteString.getBytes());
        // The read order is result, action, uid, extendInfo. This is AttentionFriendReq's
        // action-uid-map layout with result placed in front.
        this.result = unpack.popUint32();
        this.action = unpack.popUint32();
        this.uid = unpack.popUint32();
        UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
    }

    @Override
    public String toString() {
        return "AttentionFriendRsp{" +
                "result=" + result +
                ", action=" + action +
                ", uid=" + uid +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
