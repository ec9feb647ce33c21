/*
 * Decodes a batch reply made of a result code, a uid, a Uint32-to-Uint32 anchorList map and a
 * string map. Its wire layout matches AttentionFriendBatchRsp field for field, under a different
 * uri constant. decode overwrites result and uid and fills the maps held in the fields.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class BookAnchorBatchRsp implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeSyncRsp;
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Map<Uint32, Uint32> anchorList = new HashMap<Uint32, Uint32>();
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
        // Pops run in wire order: result, uid, anchorList, extendInfo. Any change here must match
        // what the sender writes.
        this.result = unpack.popUint32();
        this.uid = unpack.popUint32();
        // anchorList is filled in place, not replaced.
        UnmarshalContainer.unmarshalMapUint32Uint32(unpack, this.anchorList);
        UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
    }

    @Override
    public String toString() {
        return "AttentionFriendBatchRsp{" +
                "result=" + result +
                ", uid=" + uid +
                ", anchorList=" + anchorList +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
