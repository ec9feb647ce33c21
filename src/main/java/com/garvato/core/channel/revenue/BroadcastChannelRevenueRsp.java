package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Broadcast that updates an open activity panel.
 */
public class BroadcastChannelRevenueRsp extends RevenueJsonRsp {
    static public final Uint32 serviceId = RevenueServiceId.serviceId;
    static public final Uint32 commandId = RevenueCommandId.broadcastActId;

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public Uint32 getUri() {
        return commandId;
    }
}
