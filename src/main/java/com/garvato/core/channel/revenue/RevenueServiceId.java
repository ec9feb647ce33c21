/*
 * Service id 2013, matched by reference against each revenue message's id.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 频道收益活动协议通讯
 */
final public class RevenueServiceId {
    static public final Uint32 serviceId = new Uint32(2013);
}
