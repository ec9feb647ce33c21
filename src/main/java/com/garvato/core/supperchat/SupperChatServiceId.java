package com.garvato.core.supperchat;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 超级弹窗服务ServiceId。<br>
 * 
 * @see SupperChatCommandId
 */
public final class SupperChatServiceId {

    /**
     * <code>6002</code>超级弹窗
     */
    public static final Uint32 supperChatServiceId = new Uint32(6002);
}
