/*
 * A pay confirmation built from a decrypted JSON reply, together with the step that sends the
 * user's choice back. The constructor copies the reply fields and picks the text to show.
 * onStatusChanged records the choice in payState, builds the matching confirm response from
 * giftConfig and passes it to GiftCoreImpl.confirmPay, so giftConfig must be set before it runs.
 */
package com.garvato.core.gift;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

public final class UrlPayRequest extends AbstractGiftComponent {
	public boolean success;
	public int code;
	public String callbackAddr;
	public int duowanb;
	public int commission;

	public String urlKey;
	public String urlType;
	final GiftCoreImpl core;
	protected PayState payState;
	/** success with code 1: the server asks for the user's confirmation (displayMessage). */
	public boolean needConfirm;
	public int payType;
	/** The same MoneyConfirmReq answered through the ent service, when this one doesn't ask. */
	public AbstractGiftComponent originRequest;

	public UrlPayRequest(GiftCoreImpl giftCoreImpl, JSONObject jSONObject) {
		super(giftCoreImpl);
		this.core = giftCoreImpl;
		this.payState = new PayState(giftCoreImpl);
		try {
			success = jSONObject.optBoolean("success");
			code = jSONObject.optInt("code");
			callbackAddr = jSONObject.optString("callbackAddr");
			duowanb = jSONObject.optInt("duowanb");
			commission = jSONObject.optInt("commission");
			urlKey = jSONObject.optString("urlKey");
			urlType = jSONObject.optString("urlType");
			needConfirm = success && code == 1;
			// payType falls back to 1 when the key is absent; the other opt calls fall back to
			// false, 0 or empty text.
			payType = jSONObject.optInt("payType", 1);
			// Code 1 shows displayMessage and any other code shows info. For example, {success:
			// true, code: 1} gives needConfirm true and takes displayMessage as the name.
			if (code == 1) {
				name = jSONObject.optString("displayMessage");
			} else {
				name = jSONObject.optString("info");
			}

		} catch (Exception e) {
			// The opt calls do not throw on missing keys, so this fallback title covers any other
			// failure in the block.
			name = AppContextHolder.getInstance().getContext().getString(R.string.pay_confirm_title);
			Logger2.error(this, e);
		}
	}

	@Override
	public final void onStatusChanged(boolean succeeded, boolean useYb) {
		this.payState.succeeded = succeeded;
		this.payState.useYb = useYb;
		MoneyConfirmHelper.requestConfirmChoice(this.core.moneyConfirmHelper, this);
		MoneyConfirmRsp moneyConfirmRsp = null;
		// Picks the response type that matches the request: MoneyConfirmRsp for moneyConfirmReq,
		// and MoneyConfirmRspAlt for any other command.
		if (this.giftConfig.getUri() == GiftCommands.moneyConfirmReq) {
			moneyConfirmRsp = new MoneyConfirmRsp();
		} else {
			moneyConfirmRsp = new MoneyConfirmRspAlt();
		}
		if (succeeded) {
			// Three outcomes: confirmed with useYb gives choicePayYb, confirmed without it gives
			// choicePay, and a refusal gives choiceCancel.
			moneyConfirmRsp.userChoice = useYb ? MoneyConfirmRsp.choicePayYb : MoneyConfirmRsp.choicePay;
		} else {
			moneyConfirmRsp.userChoice = MoneyConfirmRsp.choiceCancel;
		}
		// The response takes the request's own extendInfo map, so the isYB entry added below is
		// also written into giftConfig's map.
		moneyConfirmRsp.extendInfo = this.giftConfig.extendInfo;
		moneyConfirmRsp.appData = this.giftConfig.appData;
		moneyConfirmRsp.orderId = this.giftConfig.orderId;
		moneyConfirmRsp.uid = this.giftConfig.uid;
		moneyConfirmRsp.extendInfo.put("isYB", "1");
		this.core.confirmPay(moneyConfirmRsp);
	}

	public final PayState getPayState() {
		return this.payState;
	}
}
