/*
 * Single service id shared by BookAnchorReq and BookAnchorRsp through getServiceId.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 签约服务ServiceId。<br>
 *
 * @see com.garvato.core.subscribe.SubscribeCommandId
 */
public final class SubscribeServiceId {

    public static final Uint32 subscribeServiceId = new Uint32(3110);
}
