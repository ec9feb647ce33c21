/*
 * Revenue panel message that differs from its siblings only in the command id given to
 * RevenueJsonRsp.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Broadcast that updates an open activity panel, newer form.
 */
public class BroadcastChannelRevenueNewRsp extends RevenueJsonRsp {
    static public final Uint32 commandId = RevenueCommandId.broadcastActNewId;

    public BroadcastChannelRevenueNewRsp() {
        super(commandId);
    }
}
