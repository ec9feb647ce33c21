/*
 * Turns received bytes into a response that holds a result code, a uid, a Uint32-to-Uint32 map and
 * a string map. decode is the only method that reads bytes. It overwrites result and uid and fills
 * the two maps already held in the fields. The static serviceId and uri identify the message.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class AttentionFriendBatchRsp implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeRecommendRsp;
    public static final Uint32 VALUE_ZERO = new Uint32(0);
    public static final Uint32 VALUE_ONE = new Uint32(1);
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Map<Uint32, Uint32> friendList = new HashMap<Uint32, Uint32>();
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
        // Fields are popped in a fixed order: result, uid, friendList, extendInfo. Reordering
        // these lines would misread every field after the change.
        this.result = unpack.popUint32();
        this.uid = unpack.popUint32();
        // The map is filled in place, so code that already holds a reference to friendList sees
        // the decoded entries.
        UnmarshalContainer.unmarshalMapUint32Uint32(unpack, this.friendList);
        UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
    }

    @Override
    public String toString() {
        return "AttentionFriendBatchRsp{" +
                "result=" + result +
                ", uid=" + uid +
                ", friendList=" + friendList +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
