/*
 * Service id 3100, shared by each gift message class here.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 礼物协议服务id
 */
public final class GiftService {
    public static final Uint32 serviceId = new Uint32(3100);
}
