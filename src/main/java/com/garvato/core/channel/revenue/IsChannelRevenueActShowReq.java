/*
 * Builds the outgoing revenue-activity query under service 2013 and command 1, holding named
 * Uint32 params and string extras; only marshall does any work.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Packer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class IsChannelRevenueActShowReq implements EntMessage {
    static public final Uint32 serviceId = RevenueServiceId.serviceId;
    static public final Uint32 commandId = RevenueCommandId.isActShowReqId;

    public Map<String, Uint32> params = new HashMap<String, Uint32>();

    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public void marshall(MessageBuffer entPacker) {
        // Wire layout: a Uint32 entry count, then a key and value for each param, then extendInfo.
        // Params come out in HashMap iteration order, not the order they were put in.
        Packer packer = new Packer();
        packer.push(new Uint32(params.size()));
        for(String key : params.keySet()) {
            packer.push(key);
            packer.push(params.get(key));
        }
        MarshalContainer.marshalMapStringString(packer, extendInfo);

        entPacker.setBytes(packer.toBytes());
    }

    @Override
    public void unmarshall(MessageBuffer entPacker) {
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
