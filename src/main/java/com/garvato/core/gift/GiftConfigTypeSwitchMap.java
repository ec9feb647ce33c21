/*
 * Maps GiftConfigType ordinals to case numbers: FreeGift 1, PaidGift 2, GiftCombo 3, anything else
 * 0.
 */
package com.garvato.core.gift;

final class GiftConfigTypeSwitchMap {
	static final int[] $SwitchMap$com$garvato$core$gift$GiftConfigType;
	static {
		$SwitchMap$com$garvato$core$gift$GiftConfigType = new int[GiftConfigType.values().length];
		// Separate try blocks let a constant missing at run time leave its slot at 0 instead of
		// failing class loading.
		try {
			$SwitchMap$com$garvato$core$gift$GiftConfigType[GiftConfigType.FreeGift.ordinal()] = 1;
		} catch(NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$garvato$core$gift$GiftConfigType[GiftConfigType.PaidGift.ordinal()] = 2;
		} catch(NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$garvato$core$gift$GiftConfigType[GiftConfigType.GiftCombo.ordinal()] = 3;
		} catch(NoSuchFieldError e) {
		}
    }
}
