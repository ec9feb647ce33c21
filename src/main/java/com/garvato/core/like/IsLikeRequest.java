/*
 * Outgoing query asking whether a user likes a resource; encode packs uid, resource id, resource
 * type and the params map, and the answer comes back as IsLikeResponse.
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
 * Entertainment protocol POJO class. request to get like status.
 */
public class IsLikeRequest implements EntMessage {

    public static final Uint32 serviceId = LikeServiceType.SHENQU;
    public static final Uint32 uri = LikeUri.SHENQU_ISLIKED_REQ;

    /**
     * Unlike in AddLikeRequest, uid, resId and resType start null, so all three must be set before
     * encode; LikeCoreImpl.isLike sets each one.
     */
    public Uint32 uid;
    public Int64    resId;
    public Uint32   resType;
    public Map<String, String> params = new HashMap<String, String>();

    public IsLikeRequest() {}

    @Override
    public final void encode(PacketData receiver) {
        Pack packer = new Pack();
        // uid goes first here, ahead of resId and resType, and this order is the wire layout.
        packer.pushUint32(uid);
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
