/*
 * Command id table: each message's getUri returns one of these, and together with a service id
 * from NobleServiceUris it routes the message, e.g. NobleActLightReq sends command 505 under
 * service 3116.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class NobleCommandUris {
    /**
     * The batch pair is split across two ids: NobleBatchReq goes out under cmdGrowth (302) while
     * NobleBatchRsp is keyed on cmdUpgrade (303), both on the info service.
     */
    public static final Uint32 cmdGrowth = new Uint32(302);
    public static final Uint32 cmdUpgrade = new Uint32(303);
    public static final Uint32 cmdNobleInfo = new Uint32(10);
    public static final Uint32 cmdNobleCard = new Uint32(16);
    public static final Uint32 cmdNobleLevel = new Uint32(19);
    public static final Uint32 cmdNobleStatus = new Uint32(17);
    public static final Uint32 cmdNobleSync = new Uint32(18);
    public static final Uint32 cmdNobleList = new Uint32(6);
    public static final Uint32 cmdNobleNotice = new Uint32(501);
    public static final Uint32 cmdNobleAct = new Uint32(502);

    public static final Uint32 cmdNobleGift = new Uint32(321);
    public static final Uint32 cmdNobleGiftAck = new Uint32(322);
    public static final Uint32 cmdNobleHonour = new Uint32(503);
    public static final Uint32 cmdNobleMedal = new Uint32(504);
    public static final Uint32 cmdNobleBadge = new Uint32(505);
    public static final Uint32 cmdNobleFrame = new Uint32(506);
    public static final Uint32 cmdNobleEffect = new Uint32(507);
    public static final Uint32 cmdNobleTitle = new Uint32(508);
    public static final Uint32 cmdNobleBroadcast = new Uint32(509);
    public static final Uint32 cmdNobleRank = new Uint32(325);
    public static final Uint32 cmdNobleRankAck = new Uint32(326);
    public static final Uint32 cmdNobleRankNotice = new Uint32(327);
}
