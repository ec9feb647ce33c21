/*
 * Reply to the free-props request: a flag plus four string maps. encode and decode mirror each
 * other field for field, so the class can both build and parse this reply. Every map is a
 * LinkedHashMap, so iteration and toString follow insertion order. After decode, that is the order
 * in which readStringMap inserted the entries.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobFreePropsRsp implements EntMessage {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.mobFreePropsRsp;

    //flag
    public Uint32 flag;
    //freeProps
    public Map<String, String> freeProps;
    //togetPropsInfoArray
    public Map<String, String> togetPropsInfoArray;
    //倒计时数组
    public Map<String, String> countDown;
    //扩展信息
    public Map<String, String> extData;

    public MobFreePropsRsp() {
        super();
        flag = new Uint32(0);
        // These maps are LinkedHashMap, unlike the HashMap in the request, so printing and
        // re-encoding follow insertion order instead of hash order.
        freeProps = new LinkedHashMap<String, String>();
        togetPropsInfoArray = new LinkedHashMap<String, String>();
        countDown = new LinkedHashMap<String, String>();
        extData = new LinkedHashMap<String, String>();
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    @Override
    public final void encode(PacketHolder around) {
        Marshaller marshaller = new Marshaller();
        // The layout is positional: flag, freeProps, togetPropsInfoArray, countDown,
        // extData. Swapping two maps here or in decode shifts every later field.
        marshaller.writeUint32(this.flag);
        MarshalUtils.writeStringMap(marshaller, this.freeProps);
        MarshalUtils.writeStringMap(marshaller, this.togetPropsInfoArray);
        MarshalUtils.writeStringMap(marshaller, this.countDown);
        MarshalUtils.writeStringMap(marshaller, this.extData);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        // Fields are read at the same positions encode writes them. Each map is filled in place,
        // so a caller that took a reference to freeProps before decode sees the decoded entries
        // through that reference.
        this.flag = unmarshaller.readUint32();
        UnmarshalUtils.readStringMap(unmarshaller, this.freeProps);
        UnmarshalUtils.readStringMap(unmarshaller, this.togetPropsInfoArray);
        UnmarshalUtils.readStringMap(unmarshaller, this.countDown);
        UnmarshalUtils.readStringMap(unmarshaller, this.extData);
    }

    @Override
    public String toString() {
        return "MobFreePropsRsp{" +
                "flag=" + flag +
                ", " +
                "freeProps=" + freeProps +
                ", togetPropsInfoArray=" + togetPropsInfoArray +
                ",countDown=" + countDown +
                ",extData=" + extData +
                '}';
    }

}
