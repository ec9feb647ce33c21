/*
 * Records whether a pay confirmation succeeded and whether useYb was chosen, alongside the owning
 * GiftCoreImpl.
 */
package com.garvato.core.gift;

public final class PayState {
	public boolean succeeded;
	public boolean useYb;
	final GiftCoreImpl core;

	public PayState(GiftCoreImpl giftCoreImpl) {
		this.core = giftCoreImpl;
	}
}
