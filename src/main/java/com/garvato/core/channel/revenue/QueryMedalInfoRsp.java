/*
 * Decodes the revenue medal reply under service 2013 and command 46: a Uint32 result, then a
 * string map. marshall writes nothing.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpacker;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用查詢勋章信息（包括所有勋章信息）
 */
public class QueryMedalInfoRsp implements EntMessage {
    static public final Uint32 serviceId = RevenueServiceId.serviceId;
    static public final Uint32 commandId = RevenueCommandId.medalInfoRspId;

    public Uint32 result = new Uint32(0);

    public Map<String, String> medalInfo = new HashMap<String, String>();

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public Uint32 getUri() {
        return commandId;
    }

    @Override
    public void marshall(MessageBuffer entPacker) {

    }

    @Override
    public void unmarshall(MessageBuffer entUnpacker) {
        Unpacker unpacker = new Unpacker(entUnpacker.getBytes());
        // result must be read first to reach the map. ChannelRevenueCoreImpl never checks it and
        // reads only actId, medalUrl and medalId from medalInfo.
        result = unpacker.popUint32();
        UnmarshalContainer.unmarshalMapStringString(unpacker, medalInfo);
    }
}
