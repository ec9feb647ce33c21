/*
 * Uri constants for each flower message within the flower service; the core compares incoming uris
 * with the response and broadcast values to pick a handler.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class FlowerUris {

    public static final Uint32 infoReqUri;
    public static final Uint32 infoRspUri;
    public static final Uint32 sendReqUri;
    public static final Uint32 sendRspUri;
    public static final Uint32 broadcastUri;

    static {
        infoReqUri = new Uint32(1);
        infoRspUri = new Uint32(2);
        sendReqUri = new Uint32(3);
        sendRspUri = new Uint32(4);
        broadcastUri = new Uint32(5);
    }
}
