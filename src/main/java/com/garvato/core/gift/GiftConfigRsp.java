/*
 * Reply carrying gift configuration as string key/value pairs. decode reads two maps from the
 * body, configs first and then extendInfo, into the maps the constructor creates. encode leaves
 * the packet untouched, so only decode fills this object.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 响应礼物数据
 */
public class GiftConfigRsp implements EntMessage {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.giftConfigRsp;

    // 礼物信息
    public Map<String, String> configs;
    // Extended map
    public Map<String, String> extendInfo;

    public GiftConfigRsp() {
        // Both maps must exist before decode runs, because readStringMap fills the instance it is
        // handed rather than returning a new map.
        configs = new HashMap<String, String>();
        extendInfo = new HashMap<String, String>();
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
    }

    @Override
    public final void decode(PacketHolder aRound) {
        // Body layout is configs, then extendInfo, and the order must match the sender's.
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        UnmarshalUtils.readStringMap(unmarshaller, this.configs);
        UnmarshalUtils.readStringMap(unmarshaller, this.extendInfo);
    }

    @Override
    public String toString() {
        // The label mInfo in this output refers to the configs field.
        return "PGiftConfigRsp{" +
                "mInfo=" + configs +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
