/*
 * Same layout as every RevenueJsonRsp; only the command id from RevenueCommandId sets it apart.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Broadcast that updates an open activity panel.
 */
public class BroadcastChannelRevenueRsp extends RevenueJsonRsp {
    static public final Uint32 commandId = RevenueCommandId.broadcastActId;

    public BroadcastChannelRevenueRsp() {
        super(commandId);
    }
}
