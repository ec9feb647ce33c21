/*
 * Outgoing query for a resource's like count: encode packs resId, resType and the params map, and
 * the answer arrives as QueryLikedCountResponse, which also carries a uid.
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
 * Entertainment protocol POJO class. request to get like count.
 */
public class QueryLikedCountRequest implements EntMessage {

    public static final Uint32 serviceId = LikeServiceType.SHENQU;
    public static final Uint32 uri = LikeUri.SHENQU_LIKED_COUNT_REQ;

    /**
     * Both default to 0, so an unset request still encodes; LikeCoreImpl.QueryLikedCount
     * overwrites them and leaves params empty.
     */
    public Int64 resId = new Int64(0);
    public Uint32 resType = new Uint32(0);

    public Map<String, String> params = new HashMap<String, String>();

    public QueryLikedCountRequest() {
    }

    @Override
    public final void encode(PacketData receiver) {
        Pack packer = new Pack();
        // This is the same layout as AddLikeRequest (int64 id, uint32 type, then the map), so only
        // the uri tells the two apart.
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
