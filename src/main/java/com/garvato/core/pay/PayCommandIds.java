/*
 * Command ids: 1 marks PayProtoRequest messages and 2 marks PayProtoResponse messages.
 */
package com.garvato.core.pay;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 命令码
 *
 */
public final class PayCommandIds {

    public static final Uint32 sendCommand = new Uint32(1);
    public static final Uint32 recvCommand = new Uint32(2);
}
