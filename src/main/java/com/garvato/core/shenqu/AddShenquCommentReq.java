/*
 * Request that sends a comment on a resource to the shenqu service. marshall writes resId, offset,
 * comment and then the extendInfo string map into one Pack. unmarshall reads them back in that
 * same order, so the two methods must change together whenever a field is added or moved.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class AddShenquCommentReq implements EntMessage {
    public static final Uint32 maxType;
    public static final Uint32 minType;
    public String comment = "";
    public Map<String, String> extendInfo = new HashMap();
    /**
     * offset and resId start as null, unlike comment and extendInfo, which begin empty.
     */
    public Uint32 offset;
    public Uint64 resId;

    static {
        maxType = ShenquServiceIds.SHENQU;
        minType = ShenquUris.ADD_COMMENT_REQ;
    }

    @Override
    public final Uint32 getServiceId() {
        return maxType;
    }

    @Override
    public final Uint32 getUri() {
        return minType;
    }

    @Override
    public final void marshall(PacketData jceStruct) {
        Pack jceOutputStream = new Pack();
        jceOutputStream.pushUint64(resId);
        jceOutputStream.pushUint32(offset);
        jceOutputStream.pushString(comment);
        MarshalHelper.marshalStringMap(jceOutputStream, this.extendInfo);
        jceStruct.setBytes(jceOutputStream.toBytes());
    }

    @Override
    public final void unmarshall(PacketData jceStruct) {
        Unpack jceInputStream = new Unpack(jceStruct.getBytes());
        resId = jceInputStream.popUint64();
        offset = jceInputStream.popUint32();
        comment = jceInputStream.popString();
        // Passes the map this object already holds to the helper; no new map is assigned here.
        UnmarshalHelper.unmarshalStringMap(jceInputStream, this.extendInfo);
    }

    @Override
    public String toString() {
        // Shows only the number of extendInfo entries, not their keys or values.
        return "PAddShenquCommentReq  --[resid : " + this.resId + "][offset : " + this.offset + "][comment : " + this.comment + "]{extendInfo size:" + this.extendInfo.size() + "}";
    }
}
