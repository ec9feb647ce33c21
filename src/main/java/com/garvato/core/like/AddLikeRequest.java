/*
 * Outgoing add-like message for the like service: callers fill resId, resType and params, and
 * encode packs them in a fixed order into the packet, while decode leaves the fields untouched
 * because the reply arrives as AddLikeResponse.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshal;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Entertainment protocol POJO class. request to add like.
 */
public class AddLikeRequest implements EntMessage {
    public static final Uint32 serviceId = LikeServiceType.SHENQU;
    public static final Uint32 uri = LikeUri.SHENQU_ADD_LIKE_REQ;

    public Int64    resId = new Int64(0);
    public Uint32   resType = new Uint32(0);
    public Map<String, String> params = new HashMap<String, String>();
    public AddLikeRequest() {}

    @Override
    public final void encode(PacketData receiver) {
        Pack packer = new Pack();
        // The push order here (int64 id, uint32 type, then the string map) is the wire layout, so
        // reordering these calls changes what the receiver reads.
        packer.pushInt64(resId);
        packer.pushUint32(resType);
        Marshal.packStringMap(packer, params);
        receiver.setData(packer.toBytes());
    }

    @Override
    public final void decode(PacketData data) {
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }
}
