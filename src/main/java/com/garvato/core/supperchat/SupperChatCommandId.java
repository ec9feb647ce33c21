/*
 * Command ids of the super popup service: 5 for the client query and 6 for the server reply.
 */
package com.garvato.core.supperchat;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class SupperChatCommandId {

    /**
    * <code>5</code> 客户端向服务端询问客户端是否收到过超级弹窗
    */
    public static final Uint32 commandQuery = new Uint32(5);

    /**
    * <code>6</code> 服务器向客户端推送超级弹窗开启数据
    */
    public static final Uint32 commandPush = new Uint32(6);

}
