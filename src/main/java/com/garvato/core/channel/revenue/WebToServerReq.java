/*
 * Outgoing revenue message with a panel's JSON text and extra key-value pairs; only encoding has a
 * body here.
 */
package com.garvato.core.channel.revenue;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Packer;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * A revenue panel's JavaScript request relayed to the server. Layout: jsonStr, then extendInfo.
 */
public class WebToServerReq implements EntMessage {
    static public final Uint32 serviceId = RevenueServiceId.serviceId;
    /**
     * getUri returns this id, which sets the request apart from the revenue answers on the same
     * service.
     */
    static public final Uint32 commandId = RevenueCommandId.webToServerReqId;

    public String jsonStr = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public void marshall(MessageBuffer entPacker) {
        // jsonStr is pushed before extendInfo; that order is the layout and must not be swapped.
        Packer packer = new Packer();
        packer.push(jsonStr);
        MarshalContainer.marshalMapStringString(packer, extendInfo);
        // The packed bytes become the message body in one step, after both fields are pushed.
        entPacker.setBytes(packer.toBytes());
    }

    @Override
    public void unmarshall(MessageBuffer entUnpacker) {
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
