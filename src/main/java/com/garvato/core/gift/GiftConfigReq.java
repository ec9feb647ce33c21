/*
 * Request for the gift configuration, sent under service 3100 and command 1. encode writes a
 * single string map, extendInfo, as the whole packet body.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class GiftConfigReq implements EntMessage {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.giftConfigReq;

    // 扩展信息
    public Map<String, String> extendInfo;

    public GiftConfigReq() {
        super();
        // Starting with an empty map means encode never hands null to writeStringMap, so a new
        // request can be sent with no extra pairs.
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
        // The body is this one map. Any field added later must be written and read at the same
        // position on both sides, or the later fields will be misread.
        MarshalUtils.writeStringMap(marshaller, extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
    }

    @Override
    public String toString() {
        return "PGiftConfigReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
    }
}
