/*
 * Decodes a comment-status reply. unmarshall reads a 32-bit result and then a string map, and
 * isComment and isLike test two keys of that map for the value "1". marshall writes nothing, so
 * this type is only read from the wire and never encoded.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquCommentStatusRsp implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.COMMENT_STATUS_RSP;
    public Uint32 result;
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void marshall(ProtoPacket packet) {
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void unmarshall(ProtoPacket packet) {
        Unpack unpack = new Unpack(packet.getData());
        // result must be popped before the map because the fields are laid out in that order.
        this.result = unpack.popUint32();
        UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final Uint32 getServiceId() {
        return serviceType;
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final Uint32 getUri() {
        return commandType;
    }

    public final boolean isComment() {
        String str = this.extendInfo.get("iscomment");
        // Null-safe: an absent key gives false rather than throwing, and any value other than
        // exactly "1" is false.
        return str != null && str.equals("1");
    }

    public final boolean isLike() {
        String str = this.extendInfo.get("islike");
        return str != null && str.equals("1");
    }
}
