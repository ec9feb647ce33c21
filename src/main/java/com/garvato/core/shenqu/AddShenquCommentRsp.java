/*
 * Decodes the shenqu service's reply to adding a comment. unmarshall reads a 32-bit result and
 * then a string-to-string map from the packet bytes, and isShare and isLike then read flags out of
 * that map. marshall writes the same two fields in the same order, so the two methods stay
 * symmetric. getServiceId and getUri return the fixed service and command identifiers that route
 * this message.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class AddShenquCommentRsp implements EntMessage {
    public static final Uint32 serviceType = ShenquServiceIds.SHENQU;
    public static final Uint32 commandType = ShenquUris.ADD_COMMENT_RSP;
    /**
     * Left null until unmarshall or a caller assigns it.
     */
    public Uint32 result;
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
        pack.pushUint32(this.result);
        // Written after result. unmarshall reads the fields back in this exact order, so any
        // reordering here must be mirrored there.
        MarshalContainer.marshalMap(pack, this.extendInfo);
        packet.setData(pack.toData());
    }

    @Override // com.garvato.core.ent.protos.EntMessage
    public final void unmarshall(ProtoPacket packet) {
        Unpack unpack = new Unpack(packet.getData());
        this.result = unpack.popUint32();
        UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
    }

    @Override
    public String toString() {
        return "PAddShenquCommentRsp  --[result : " + this.result + "]{extendInfo size:" + this.extendInfo.size() + '}';
    }

    public final boolean isShare() {
        String str = this.extendInfo.get("isshare");
        // Only the exact string "1" counts. A missing key, "0" or "true" all give false.
        return str != null && str.equals("1");
    }

    public final boolean isLike() {
        String str = this.extendInfo.get("islike");
        return str != null && str.equals("1");
    }
}
