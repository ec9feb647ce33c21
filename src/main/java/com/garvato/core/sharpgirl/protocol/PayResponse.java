/*
 * Builds a pay-confirmation action from a JSON reply. On confirm, it records the two flags in a
 * FlagHolder and passes itself to the core's money-confirm helper.
 */
package com.garvato.core.sharpgirl.protocol;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

public final class PayResponse extends PayConfirmAction {
	final Suite1931CoreImpl core;
	public int code, duowanBalance, commission;
	public String callbackAddr, urlKey, urlType;
	protected FlagHolder state;
	public boolean success;

	public PayResponse(Suite1931CoreImpl impl, JSONObject object) {
		super(impl);
		this.core = impl;
		this.state = new FlagHolder(impl);
		try {
			this.success = object.optBoolean("success");
			this.code = object.optInt("code");
			this.callbackAddr = object.optString("callbackAddr");
			this.duowanBalance = object.optInt("duowanb");
			this.commission = object.optInt("commission");
			this.urlKey = object.optString("urlKey");
			this.urlType = object.optString("urlType");
			// Code 1 takes its title from displayMessage. Any other code uses info, including a
			// missing code, which optInt reads as 0.
			if (this.code == 1) {
				this.title = object.optString("displayMessage");
			} else {
				this.title = object.optString("info");
			}
		} catch (Exception e) {
			// On an exception the title falls back to a string resource and the error is logged,
			// so construction still completes.
			this.title = AppContextHolder.getInstance().getContext().getString(R.string.pay_confirm_title);
			Logger2.logException(this, e);
		}
	}

	@Override
	public final void onConfirm(boolean primary, boolean secondary) {
		// The flags are written first, so getState on this object already holds the new choice
		// when the helper runs.
		this.state.primary = primary;
		this.state.secondary = secondary;
		MoneyConfirmHelper.requestConfirmChoice(this.core.moneyConfirmHelper, this);
	}

	public final FlagHolder getState() {
		return this.state;
	}

}
