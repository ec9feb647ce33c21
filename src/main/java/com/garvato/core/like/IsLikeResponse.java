/*
 * Incoming reply to a like-status query: decode unpacks uid, resource type and id, a status word,
 * the isLiked flag and a params map. LikeCoreImpl treats isLiked equal to 1 as liked and forwards
 * uid, resId and resType with it.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unmarshal;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Entertainment protocol POJO class. response for like status query.
 */
public class IsLikeResponse implements EntMessage {

    public static final Uint32 serviceId = LikeServiceType.SHENQU;
    public static final Uint32 responseType = LikeUri.SHENQU_ISLIKED_RSP;

    public Uint32 uid;
    public Uint32 resType;
    public Int64 resId;
    public Uint32 status;
    /**
     * LikeCoreImpl compares this against 1, so any other value, including 0, counts as not liked.
     */
    public Uint32 isLiked;

    public Map<String, String> params = new HashMap<String, String>();

    public IsLikeResponse() {
    }

    @Override
    public final void encode(PacketData sender) {
    }

    @Override
    public final void decode(PacketData data) {
        Unpack unPacker = new Unpack(data.getData());
        uid = unPacker.popUint32();
        // resType is popped before resId here, the reverse of the request, so this order must
        // follow the reply layout rather than IsLikeRequest.
        resType = unPacker.popUint32();
        resId = unPacker.popInt64();
        status = unPacker.popUint32();
        isLiked = unPacker.popUint32();
        Unmarshal.unpackStringMap(unPacker, params);
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return responseType;
    }
}
