package com.garvato.core.channel.revenue;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpacker;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's answer to a panel's WebToServerReq. Layout: jsonStr, then the tags map (tag_ActName, tag_ActId).
 */
public class WebToServerRsp implements EntMessage {
    static public final Uint32 serviceId = RevenueServiceId.serviceId;
    static public final Uint32 commandId = RevenueCommandId.webToServerRspId;

    public String jsonStr = "";
    public Map<String, String> tags = new HashMap<String, String>();

    @Override
    public void marshall(MessageBuffer entPacker) {
    }

    @Override
    public void unmarshall(MessageBuffer entUnpacker) {
        Unpacker unpacker = new Unpacker(entUnpacker.getBytes());
        jsonStr = unpacker.popString();
        UnmarshalContainer.unmarshalMapStringString(unpacker, tags);
    }

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public Uint32 getUri() {
        return commandId;
    }
}
