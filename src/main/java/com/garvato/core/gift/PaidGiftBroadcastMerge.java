/*
 * Broadcast that bundles several paid-gift events into one packet. The body is a list of
 * PaidGiftBroadcastSingle entries followed by a string map. encode passes the list to writeList,
 * which writes each entry through its marshall method. decode passes PaidGiftBroadcastSingle.class
 * so readList knows which type to build for each element, filling broadcastArray in place.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并后的付费礼物广播
 */

public class PaidGiftBroadcastMerge implements EntMessage {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.paidGiftBroadcastMerge;

    // 广播数据
    public List<PaidGiftBroadcastSingle> broadcastArray;
    // 扩展信息
    public Map<String, String> extendInfo;

    public PaidGiftBroadcastMerge() {
        super();
        // Both containers must exist before decode, because readList and readStringMap fill the
        // instances they are given.
        broadcastArray = new ArrayList<PaidGiftBroadcastSingle>();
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
        Marshaller marshaller = new Marshaller();
        // The list comes first, so the map's position depends on the encoded size of every entry.
        // Changing PaidGiftBroadcastSingle's layout therefore also moves extendInfo.
        MarshalUtils.writeList(marshaller, this.broadcastArray);
        MarshalUtils.writeStringMap(marshaller, this.extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        // The element class passed here must match the layout the sender used for each entry, or
        // the entries and the trailing map are misread.
        UnmarshalUtils.readList(unmarshaller, this.broadcastArray, PaidGiftBroadcastSingle.class);
        UnmarshalUtils.readStringMap(unmarshaller, this.extendInfo);
    }

    @Override
    public String toString() {
        return "PPaidGiftBroadcastMerge{" +
                "broadcastArray=" + broadcastArray +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
