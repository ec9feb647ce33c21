/*
 * One paid-gift event inside a merged broadcast: gift type, count, sender and receiver ids and
 * names, and a detail map. It has no service or command id, so it is not a message on its own. It
 * implements ProtocolData so that PaidGiftBroadcastMerge's list helpers can write and read entries
 * in sequence through marshall and unmarshall.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;

import java.util.HashMap;
import java.util.Map;

public class PaidGiftBroadcastSingle implements ProtocolData {
    // 礼物类型
    public Uint32 propsType;
    // 送出礼物数量
    public Uint32 count;
    // 送礼人id
    public Uint32 fromUid;
    // 接礼人id
    public Uint32 toUid;
    // 送礼人名称
    public String fromName;
    // 接礼人名称
    public String toName;
    // 明细结构
    public Map<String, String> extendInfo;

    public PaidGiftBroadcastSingle() {
        super();
        // Zeros and empty values let an entry be marshalled before all its fields are set, and
        // keep toString from printing null.
        propsType = new Uint32(0);
        count = new Uint32(0);
        fromUid = new Uint32(0);
        toUid = new Uint32(0);
        fromName = "";
        toName = "";
        extendInfo = new HashMap<String, String>();
    }

    @Override
    public void marshall(Marshaller marshaller) {
        // The order is four uint32 values, two strings, then the map, and unmarshall reads in that
        // same order. A mismatch corrupts this entry and every entry and field after it in the
        // packet.
        marshaller.writeUint32(this.propsType);
        marshaller.writeUint32(this.count);
        marshaller.writeUint32(this.fromUid);
        marshaller.writeUint32(this.toUid);
        marshaller.writeString(this.fromName);
        marshaller.writeString(this.toName);
        MarshalUtils.writeStringMap(marshaller, this.extendInfo);
    }

    @Override
    public void unmarshall(Unmarshaller unmarshaller) {
        // Reading starts where the previous entry stopped in the shared Unmarshaller. Unlike a
        // message's decode, this method creates no Unmarshaller of its own.
        this.propsType = unmarshaller.readUint32();
        this.count = unmarshaller.readUint32();
        this.fromUid = unmarshaller.readUint32();
        this.toUid = unmarshaller.readUint32();
        this.fromName = unmarshaller.readString();
        this.toName = unmarshaller.readString();
        UnmarshalUtils.readStringMap(unmarshaller, this.extendInfo);
    }

    @Override
    public String toString() {
        return "PPaidGiftBroadcastSingle{" +
                "propsType=" + propsType +
                ", count=" + count +
                ", fromUid=" + fromUid +
                ", toUid=" + toUid +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
