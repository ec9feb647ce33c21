/*
 * Payment confirmation request for one order. encode and decode use the fixed field order given in
 * the class Javadoc. Unlike encode and decode, getServiceId and getUri are not final, so
 * MoneyConfirmReqAlt reuses this body under another command by overriding only those getters.
 * toString calls the overridable getters, so a subclass instance prints its own ids.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Money confirmation request. Body order: orderId, uid, currencyType, amount, notifyText, confirmUrl,
 * appData, extendInfo. decode reads the same sequence.
 */
public class MoneyConfirmReq implements EntMessage {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.moneyConfirmReq;

    //订单号
    public String orderId;
    //用户uid
    public Uint32 uid;
    /**
     * Currency type and amount are plain unsigned 32-bit numbers; this class attaches no unit or
     * allowed range to them.
     */
    public Uint32 currencyType;
    // 金额
    public Uint32 amount;
    // notifyText
    public String notifyText;
    public String confirmUrl;
    /**
     * Opaque bytes. This class never inspects them; it only writes them, reads them and prints
     * their length.
     */
    public byte[] appData;
    // 扩展信息
    public Map<String, String> extendInfo;

    public MoneyConfirmReq() {
        super();
        // Every field starts non-null: empty strings, zero numbers, an empty byte array and an
        // empty map. encode can therefore run on a new instance, and toString can read
        // appData.length safely.
        orderId = "";
        uid = new Uint32(0);
        currencyType = new Uint32(0);
        amount = new Uint32(0);
        notifyText = "";
        confirmUrl = "";
        appData = new byte[0];
        extendInfo = new HashMap<String, String>();
    }

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final void encode(PacketHolder around) {
        Marshaller marshaller = new Marshaller();
        marshaller.writeString(this.orderId);
        marshaller.writeUint32(this.uid);
        marshaller.writeUint32(this.currencyType);
        marshaller.writeUint32(this.amount);
        marshaller.writeString(this.notifyText);
        marshaller.writeString(this.confirmUrl);
        // appData sits between confirmUrl and extendInfo. decode must call readBytes at the same
        // point, or extendInfo would be parsed from the wrong offset.
        marshaller.writeBytes(this.appData);
        MarshalUtils.writeStringMap(marshaller, this.extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public Uint32 getUri() {
        return commandId;
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        // Each read assigns a new value to its field, replacing the default. extendInfo alone is
        // filled into the existing map.
        this.orderId = unmarshaller.readString();
        this.uid = unmarshaller.readUint32();
        this.currencyType = unmarshaller.readUint32();
        this.amount = unmarshaller.readUint32();
        this.notifyText = unmarshaller.readString();
        this.confirmUrl = unmarshaller.readString();
        this.appData = unmarshaller.readBytes();
        UnmarshalUtils.readStringMap(unmarshaller, this.extendInfo);
    }

    @Override
    public String toString() {
        // maxType and minType print the service and command ids through the getters: 3100 and 5
        // for this class, 3100 and 33 for MoneyConfirmReqAlt.
        return "PMoneyConfirmReq{" +
                "orderId='" + orderId + '\'' +
                ", maxType=" + getServiceId().intValue()+
                ", minType=" + getUri().intValue() +
                ", uid=" + uid +
                ", currencyType=" + currencyType +
                ", amount=" + amount +
                ", notifyText='" + notifyText + '\'' +
                ", confirmUrl='" + confirmUrl + '\'' +
                ", appData.length='" + appData.length + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
