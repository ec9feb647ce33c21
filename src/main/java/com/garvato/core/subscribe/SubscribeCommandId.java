/*
 * Command ids for the subscribe service, used with SubscribeServiceId to tell messages apart. Each
 * request id is paired with a reply id exactly one higher, for example 207 for a booking request
 * and 208 for its reply.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 签约命令的URI定义。<br>
 *
 * @see com.garvato.core.subscribe.SubscribeServiceId
 */
public final class SubscribeCommandId {

    /**
     * <code>205</code> 获取我(签约者)的签约主播列表
     */
    public static final Uint32 cmdSubscribeList = new Uint32(205);
    /**
     * <code>206</code> 获取我(签约者)的签约主播列表ACK
     */
    public static final Uint32 cmdSubscribeListRsp = new Uint32(206);
    /**
     * <code>207</code> 预约主播
     */
    public static final Uint32 cmdBookAnchorReq = new Uint32(207);
    /**
     * <code>208</code> 预约主播ACK
     */
    public static final Uint32 cmdBookAnchorRsp = new Uint32(208);
    /**
     * <code>203</code> 取消签约主播
     */
    public static final Uint32 cmdUnsubscribeReq = new Uint32(203);
    /**
     * <code>204</code> 取消签约主播ACK
     */
    public static final Uint32 cmdUnsubscribeRsp = new Uint32(204);

    /**
     * 441 and 442 lie outside the 2xx range of the other commands but keep the same request and
     * reply pairing, one apart.
     */
    public static final Uint32 cmdSubscribeNotify = new Uint32(441);

    public static final Uint32 cmdSubscribeNotifyAck = new Uint32(442);

    /**
     * From 211 to 222 the ids run in consecutive request and reply pairs. A new command must avoid
     * all values already used here, because receivers compare the service id and command id to
     * identify a message.
     */
    public static final Uint32 cmdSubscribeStatus = new Uint32(211);

    public static final Uint32 cmdSubscribeStatusRsp = new Uint32(212);

    public static final Uint32 cmdSubscribeCount = new Uint32(213);

    public static final Uint32 cmdSubscribeCountRsp = new Uint32(214);

    public static final Uint32 cmdSubscribeAnchors = new Uint32(215);

    public static final Uint32 cmdSubscribeAnchorsRsp = new Uint32(216);

    public static final Uint32 cmdSubscribeRecommend = new Uint32(217);

    public static final Uint32 cmdSubscribeRecommendRsp = new Uint32(218);

    public static final Uint32 cmdSubscribeSync = new Uint32(219);

    public static final Uint32 cmdSubscribeSyncRsp = new Uint32(220);

    public static final Uint32 cmdSubscribeConfig = new Uint32(221);

    public static final Uint32 cmdSubscribeConfigRsp = new Uint32(222);

}
