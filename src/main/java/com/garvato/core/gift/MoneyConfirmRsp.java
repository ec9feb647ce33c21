/*
 * The user's answer to a money confirmation: uid, choice, order id, source IP string, opaque bytes
 * and extra pairs, encoded and decoded in that order. The id getters are overridable, so
 * MoneyConfirmRspAlt can reuse this body under command 34.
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

public class MoneyConfirmRsp implements EntMessage {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.moneyConfirmRsp;

    /**
     * Named userChoice values 1, 2 and 3. Nothing in this class checks that a decoded choice is
     * one of them.
     */
    public static final Uint32 choicePay = new Uint32(1);
    public static final Uint32 choiceCancel = new Uint32(2);
    public static final Uint32 choicePayYb = new Uint32(3);

    //用户uid
    public Uint32 uid;
    // 用户选择
    public Uint32 userChoice;
    // 订单号
    public String orderId;
    // 来源Ip
    public String srcIp;
    /**
     * This field has no access modifier, so outside this package it can only be reached through
     * toString.
     */
    byte[] appData;
    // 扩展信息
    public Map<String, String> extendInfo;

    public MoneyConfirmRsp() {
        // Non-null defaults let a new instance be encoded at once and let toString read
        // appData.length.
        this.uid = new Uint32(0);
        this.userChoice = new Uint32(0);
        this.orderId = "";
        this.srcIp = "";
        this.appData = new byte[0];

        this.extendInfo = new HashMap<String, String>();
    }

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public Uint32 getUri() {
        return commandId;
    }

    @Override
    public final void encode(PacketHolder around) {
        Marshaller marshaller = new Marshaller();
        // The body starts with two uint32 values, uid then userChoice, whereas the request starts
        // with the order id string. The two bodies are therefore not interchangeable.
        marshaller.writeUint32(this.uid);
        marshaller.writeUint32(this.userChoice);
        marshaller.writeString(this.orderId);
        marshaller.writeString(this.srcIp);
        marshaller.writeBytes(this.appData);
        MarshalUtils.writeStringMap(marshaller, this.extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        // decode mirrors encode step by step; a mismatch in either method would shift every later
        // field.
        this.uid = unmarshaller.readUint32();
        this.userChoice = unmarshaller.readUint32();
        this.orderId = unmarshaller.readString();
        this.srcIp = unmarshaller.readString();
        this.appData = unmarshaller.readBytes();
        UnmarshalUtils.readStringMap(unmarshaller, this.extendInfo);
    }

    @Override
    public String toString() {
        // Only appData's length is printed, not its contents.
        return "PMoneyConfirmRsp{" +
                "uid=" + uid +
                ", userChoice=" + userChoice +
                ", orderId='" + orderId + '\'' +
                ", srcIp='" + srcIp + '\'' +
                ", appData.length='" + appData.length + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
