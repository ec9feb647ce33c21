/*
 * Registers the gift request, response and broadcast classes with EntProtoRegistry as one array,
 * and holds three shared key strings.
 */
package com.garvato.core.gift;

import com.garvato.core.ent.EntProtoRegistry;

public final class GiftProtocolRegistry {
	public static void registerProtocols() {
		// The array size must equal the number of entries below: adding a class means raising 23
		// and giving the class the next index, or a slot is left null or the write goes out of
		// bounds.
		Class<?>[] arrayOfClass = new Class<?>[23];
		arrayOfClass[0] = GiftConfigReq.class;
		arrayOfClass[1] = GiftConfigRsp.class;
		arrayOfClass[2] = SendGiftRequest.class;
		arrayOfClass[3] = GiftErrorCode.class;
		arrayOfClass[4] = MoneyConfirmReq.class;
		arrayOfClass[5] = MoneyConfirmRsp.class;
		arrayOfClass[6] = PaidGiftBroadcastMerge.class;
		arrayOfClass[7] = ComboFloatEffectsNotify.class;
		arrayOfClass[8] = ComboAllChannelNotify.class;
		arrayOfClass[9] = GiftUnionEffectNotify.class;
		arrayOfClass[10] = QueryUnionStatusRequest.class;
		arrayOfClass[11] = UnionEffectsStatusMobRsp.class;
		arrayOfClass[12] = GiftUnionEffectsRequest.class;
		arrayOfClass[13] = GiftUnionEffectsResponse.class;
		arrayOfClass[14] = MobFreePropsReq.class;
		arrayOfClass[15] = MobFreePropsRsp.class;
		arrayOfClass[16] = SendFreeGiftRequest.class;
		arrayOfClass[17] = FreeGiftSendResult.class;
		arrayOfClass[18] = FreePropsBroadcastMerge.class;
		arrayOfClass[19] = InviteSongComboGiftRequest.class;
		arrayOfClass[20] = InviteSongComboGiftResponse.class;
		arrayOfClass[21] = MoneyConfirmReqAlt.class;
		arrayOfClass[22] = MoneyConfirmRspAlt.class;
		EntProtoRegistry.register(arrayOfClass);
	}

	/**
	 * Nothing in this class reads these keys; they are public for other gift code.
	 */
	public static String multiCombosKey = "multiCombos";
	public static String currentCountKey = "current_Count";
	public static String multComboFailKey = "multComboFail";
}
