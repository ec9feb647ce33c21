/*
 * Builds the request to delete a comment. marshall packs the comment id and then the resource id,
 * both as unsigned 64-bit values, then the extension map, and stores the bytes in the packet.
 * unmarshall reads the same three fields back in that order. The getters return the service and
 * command identifiers that select where the packet is routed.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class DelShenquCommentReq implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.DEL_COMMENT_REQ;
    /**
     * Neither id has a default, so both stay null until the caller sets them before marshall.
     */
    public Uint64 commentId;
    public Uint64 resId;
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.garvato.core.ent.protos.EntMessage
    public final Uint32 getServiceId() {
        return serviceType;
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final Uint32 getUri() {
        return commandType;
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void marshall(ProtoPacket packet) {
        Pack pack = new Pack();
        pack.pushUint64(this.commentId);
        // Order matters here: the receiver reads commentId first and resId second, as unmarshall
        // below does.
        pack.pushUint64(this.resId);
        MarshalContainer.marshalMap(pack, this.extendInfo);
        packet.setData(pack.toData());
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void unmarshall(ProtoPacket packet) {
        Unpack unpack = new Unpack(packet.getData());
        this.commentId = unpack.popUint64();
        this.resId = unpack.popUint64();
        UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
    }

    @Override
    public String toString() {
        // Shows only the map's size, not its entries.
        return "PDelShenquCommentReq  --[commentid : " + this.commentId + "][resid : " + this.resId + "]{extendInfo size:" + this.extendInfo.size() + '}';
    }
}
