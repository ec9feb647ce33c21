/*
 * Incoming reply to an add-like request: decode unpacks a result code, the resource id and type,
 * then a string map of extras, and isShare and isComment read flags out of that map. LikeCoreImpl
 * turns resultCode 0 into success and passes both flags and the extras on to listeners.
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
 * Entertainment protocol POJO class. response for add like.
 */
public class AddLikeResponse implements EntMessage {
    public static final Uint32 serviceId = LikeServiceType.SHENQU;
    public static final Uint32 uri = LikeUri.SHENQU_ADD_LIKE_RSP;

    /**
     * These stay null until decode runs, so reading them earlier throws.
     */
    public Uint32 resultCode;
    public Int64 resId;
    public Uint32 resType;
    public Map<String, String> extras = new HashMap<String, String>();

    public AddLikeResponse() {
    }

    @Override
    public final void encode(PacketData sender) {
    }

    @Override
    public final void decode(PacketData receiver) {
        // The pops must follow the sender's order: uint32 result, int64 id, uint32 type, then the
        // map.
        Unpack unPacker = new Unpack(receiver.getData());
        resultCode = unPacker.popUint32();
        resId = unPacker.popInt64();
        resType = unPacker.popUint32();
        Unmarshal.unpackStringMap(unPacker, extras);
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    public final boolean isShare(){
        // Only the exact string "1" counts as true; a missing key or any other value, such as
        // "true", gives false.
        String isShareString = extras.get("isshare");
        if(isShareString!=null&&isShareString.equals("1")){
            return true;
        }
        return false;
    }

    public final boolean isComment(){
        String isCommentString = extras.get("iscomment");
        if(isCommentString!=null&&isCommentString.equals("1")){
            return true;
        }
        return false;
    }
}
