/*
 * Answer type for the newer form of the panel request, told apart only by its command id.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * The server's answer to a panel's request, newer form.
 */
public class WebToServerNewRsp extends RevenueJsonRsp {
    static public final Uint32 commandId = RevenueCommandId.webToServerNewRspId;

    public WebToServerNewRsp() {
        super(commandId);
    }
}
