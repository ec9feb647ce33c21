/*
 * Command ids within revenue service 2013, compared by reference in ChannelRevenueCoreImpl.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 收益活动命令id
 */
final public class RevenueCommandId {
    /**
     * 查询收益活动
     */
    static public final Uint32 isActShowReqId = new Uint32(1);
    // 回复是否有收益活动
    static public final Uint32 isActShowRspId = new Uint32(2);

    static public final Uint32 broadcastActId = new Uint32(40);
    static public final Uint32 broadcastActNewId = new Uint32(41);
    /**
     * Ids come in request and reply pairs: 42 and 43 for web-to-server, then 51 and 53 for the
     * newer variant. 52 is the newer query reply.
     */
    static public final Uint32 webToServerReqId = new Uint32(42);
    static public final Uint32 webToServerRspId = new Uint32(43);
    /**
     * 通用勋章信息回包
     */
    static public final Uint32 medalInfoRspId = new Uint32(46);

    static public final Uint32 webToServerNewId = new Uint32(51);

    static public final Uint32 queryRevenueInfoNewRspId = new Uint32(52);
    static public final Uint32 webToServerNewRspId = new Uint32(53);
}
