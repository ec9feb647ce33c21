/*
 * Incoming reply carrying a resource's like count: decode unpacks uid, resource id and type, the
 * count and a params map, and LikeCoreImpl forwards the first four as longs to ILikeClient
 * listeners.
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
 * Entertainment protocol POJO class. response for like count query.
 */
public class QueryLikedCountResponse implements EntMessage {

    public static final Uint32 serviceId = LikeServiceType.SHENQU;
    /**
     * Although it is named responseType, getUri returns it, and LikeCoreImpl compares that against
     * SHENQU_LIKED_COUNT_RSP.
     */
    public static final Uint32 responseType = LikeUri.SHENQU_LIKED_COUNT_RSP;

    public Uint32 uid;
    public Int64 resId;
    public Uint32 resType;
    public Uint32 likedCount;

    public Map<String, String> params = new HashMap<String, String>();


    public QueryLikedCountResponse() {

    }

    @Override
    public final void encode(PacketData sender) {
    }

    @Override
    public final void decode(PacketData receiver) {
        Unpack unPacker = new Unpack(receiver.getData());
        // Unlike in IsLikeResponse, resId comes before resType here, because each reply class
        // follows its own layout.
        uid = unPacker.popUint32();
        resId = unPacker.popInt64();
        resType = unPacker.popUint32();
        likedCount = unPacker.popUint32();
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
