/*
 * Decodes a reply carrying a result code, a uid, a size value and a string map. decode pops the
 * three Uint32 fields in that order and then fills the map held in extendInfo. The static
 * serviceId and uri are shared constants returned by the final getters.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class QueryAttentionFriendNumRsp implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeConfigRsp;
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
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

    }

    @Override
    public final void decode(ByteString byteString) {
        Unpack unpack = new Unpack(byteString.getBytes());
        // The read order is fixed: result, uid, size, then extendInfo last.
        this.result = unpack.popUint32();
        this.uid = unpack.popUint32();
        this.size = unpack.popUint32();
        UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
    }
}
