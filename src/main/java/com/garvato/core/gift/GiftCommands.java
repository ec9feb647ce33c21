/*
 * Command ids for the gift service. Each message class pairs one of these with
 * GiftService.serviceId through getUri and getServiceId, and the two ids together identify its
 * packet type. Paired requests and responses use consecutive numbers, with the request odd and the
 * response even, as in 1 and 2, 5 and 6, or 31 and 32.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class GiftCommands {

    public static final Uint32 giftConfigReq = new Uint32(1);
    public static final Uint32 giftConfigRsp = new Uint32(2);

    public static final Uint32 command3 = new Uint32(3);
    public static final Uint32 command4 = new Uint32(4);

    public static final Uint32 moneyConfirmReq = new Uint32(5);
    public static final Uint32 moneyConfirmRsp = new Uint32(6);

    public static final Uint32 paidGiftBroadcastMerge = new Uint32(7);

    public static final Uint32 comboFloatEffectsBc = new Uint32(8);
    public static final Uint32 comboAllChannelNotify = new Uint32(9);
    public static final Uint32 giftUnionEffectBc = new Uint32(10);
    public static final Uint32 unionEffectsStatusMobReq = new Uint32(11);
    public static final Uint32 unionEffectsStatusMobRsp = new Uint32(12);
    public static final Uint32 giftUnionEffectsReq = new Uint32(13);
    public static final Uint32 giftUnionEffectsResp = new Uint32(14);

    public static final Uint32 mobFreePropsReq = new Uint32(15);
    public static final Uint32 mobFreePropsRsp = new Uint32(16);

    public static final Uint32 command17 = new Uint32(17);
    public static final Uint32 command18 = new Uint32(18);
    public static final Uint32 freePropsBroadcastMerge = new Uint32(19);

    /**
     * The numbering jumps from 19 to 31; no ids from 20 to 30 are declared here.
     */
    public static final Uint32 inviteSongComboGiftReq = new Uint32(31);
    public static final Uint32 inviteSongComboGiftResp = new Uint32(32);

    /**
     * MoneyConfirmReqAlt and MoneyConfirmRspAlt subclass the main money-confirm classes, so this
     * pair carries the same bodies under different command ids.
     */
    public static final Uint32 moneyConfirmReqAlt = new Uint32(33);
    public static final Uint32 moneyConfirmRspAlt = new Uint32(34);

}
