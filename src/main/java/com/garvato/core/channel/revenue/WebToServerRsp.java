/*
 * Answer to WebToServerReq; shares RevenueJsonRsp's layout and differs from siblings only by
 * command id.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * The server's answer to a panel's WebToServerReq.
 */
public class WebToServerRsp extends RevenueJsonRsp {
    static public final Uint32 commandId = RevenueCommandId.webToServerRspId;

    public WebToServerRsp() {
        super(commandId);
    }
}
