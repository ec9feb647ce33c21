package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;

import java.util.HashMap;
import java.util.Map;

/**
 * One broadcast entry held in PaidGiftBroadcastMerge's list. It has no service or command id and
 * is only written and read as part of that message.
 */
public class PaidGiftBroadcastSingle implements ProtocolData {
    // 礼物类型
    public Uint32 type;
    // 送出礼物数量
    public Uint32 num;
    // 送礼人id
    public Uint32 fromId;
    // 接礼人id
    public Uint32 toId;
    // 送礼人名称
    public String fromName;
    // 接礼人名称
    public String toName;
    // 明细结构
    public Map<String, String> detailInfo;

    /**
     * Non-null defaults, so marshall never writes a null string or map.
     */
    public PaidGiftBroadcastSingle() {
        super();
        type = new Uint32(0);
        num = new Uint32(0);
        fromId = new Uint32(0);
        toId = new Uint32(0);
        fromName = "";
        toName = "";
        detailInfo = new HashMap<String, String>();
    }

    @Override
    public void marshall(Marshaller marshaller) {
        // The field order here must match unmarshall exactly. Entries sit one after another in the
        // merge list, so a mismatch misreads every later entry.
        marshaller.writeUint32(this.type);
        marshaller.writeUint32(this.num);
        marshaller.writeUint32(this.fromId);
        marshaller.writeUint32(this.toId);
        marshaller.writeString(this.fromName);
        marshaller.writeString(this.toName);
        MarshalUtils.writeStringMap(marshaller, this.detailInfo);
    }

    @Override
    public void unmarshall(Unmarshaller unmarshaller) {
        this.type = unmarshaller.readUint32();
        this.num = unmarshaller.readUint32();
        this.fromId = unmarshaller.readUint32();
        this.toId = unmarshaller.readUint32();
        this.fromName = unmarshaller.readString();
        this.toName = unmarshaller.readString();
        UnmarshalUtils.readStringMap(unmarshaller, this.detailInfo);
    }

    @Override
    public String toString() {
        return "PPaidGiftBroadcastSingle{" +
                "type=" + type +
                ", num=" + num +
                ", fromId=" + fromId +
                ", toId=" + toId +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                ", detailInfo=" + detailInfo +
                '}';
    }
}
