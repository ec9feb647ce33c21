/*
 * Command ids (URIs) used by the heart service. Each reply id is its request id plus one: for
 * example, sendHeart goes out as 110 and comes back as 111. Request classes return the request ids
 * from getUri, and onReceive dispatches on the reply ids.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class HeartCommandIds {
    public static final Uint32 sendHeartReqCmd = new Uint32(110);
    public static final Uint32 sendHeartRspCmd = new Uint32(111);
    /**
     * The queryFans pair is used by QueryIntimacyReq and QueryIntimacyRsp.
     */
    public static final Uint32 queryFansReqCmd = new Uint32(112);
    public static final Uint32 queryFansRspCmd = new Uint32(113);
    public static final Uint32 queryAnchorPriceReqCmd = new Uint32(102);
    public static final Uint32 queryAnchorPriceRspCmd = new Uint32(103);
    public static final Uint32 queryUserInfoReqCmd = new Uint32(207);
    public static final Uint32 queryUserInfoRspCmd = new Uint32(208);
    public static final Uint32 queryIntimacyInfoReqCmd = new Uint32(209);
    public static final Uint32 queryIntimacyInfoRspCmd = new Uint32(210);
}
