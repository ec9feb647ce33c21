package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A single comment entry, encoded and decoded with the same field order. Flags such as ishot and
 * islike are carried as strings in extendInfo.
 */
public class ShenquProtocol$ShenquCommentMarshall implements ProtocolData, Serializable {
    public String cdate;
    public String comContent;
    public String logo_index;
    public String logo_url;
    public String userName;
    public Uint32 uid = new Uint32(0);
    public Uint64 commentId = new Uint64(0);
    public Uint64 likeCount = new Uint64(0);
    public Map<String, String> extendInfo = new HashMap();

    /**
     * Unboxes the wire value into a Long for callers that work with plain numbers.
     */
    public Long getUid() {
        return this.uid.longValue();
    }

    public Long getCommentId() {
        return this.commentId.longValue();
    }

    public Long getLikeCount() {
        return this.likeCount.longValue();
    }

    @Override // com.yy.mobile.yyprotocol.core.ProtocolData
    public void marshall(Pack pack) {
        // The write order here must match the read order in unmarshall. Reordering either side
        // shifts every later field.
        pack.pushUint32(this.uid);
        pack.pushUint64(this.commentId);
        pack.pushUint64(this.likeCount);
        pack.pushString(this.userName);
        pack.pushString(this.comContent);
        pack.pushString(this.cdate);
        pack.pushString(this.logo_index);
        pack.pushString(this.logo_url);
        MarshalContainer.marshalMap(pack, this.extendInfo);
    }

    @Override // com.yy.mobile.yyprotocol.core.ProtocolData
    public void unmarshall(Unpack unpack) {
        this.uid = unpack.popUint32();
        this.commentId = unpack.popUint64();
        this.likeCount = unpack.popUint64();
        this.userName = unpack.popString();
        this.comContent = unpack.popString();
        this.cdate = unpack.popString();
        this.logo_index = unpack.popString();
        this.logo_url = unpack.popString();
        UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
    }

    /**
     * Only the exact string "1" counts as hot. An absent key or any other value is false.
     */
    public boolean isHot() {
        return "1".equals(this.extendInfo.get("ishot"));
    }

    /**
     * Returns "1" when ishot is "1" and the fixed string "hot" in every other case, including an
     * absent key.
     */
    public String getHotValue() {
        String str = this.extendInfo.get("ishot");
        if ("1".equals(str)) {
            return str;
        }
        return "hot";
    }

    /**
     * Only the exact string "1" counts as liked.
     */
    public boolean isLike() {
        return "1".equals(this.extendInfo.get("islike"));
    }
}
