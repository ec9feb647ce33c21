package com.garvato.core.gift;

import com.yy.mobile.app.AppContextHolder;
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
			if (code == 1) {
				name = jSONObject.optString("displayMessage");
			} else {
				name = jSONObject.optString("info");
			}

		} catch (Exception e) {
			name = AppContextHolder.getInstance().getContext().getString(2131230871);
			Logger2.error(this, e);
		}
	}

	@Override
	public final void onStatusChanged(boolean succeeded, boolean useYb) {
		this.payState.succeeded = succeeded;
		this.payState.useYb = useYb;
		MoneyConfirmHelper.access$1600(this.core.moneyConfirmHelper, this);
		MoneyConfirmRsp moneyConfirmRsp = null;
		if (this.confirmReq.getUri() == GiftCommands.moneyConfirmRsp) {
			moneyConfirmRsp = new MoneyConfirmRsp();
		} else {
			moneyConfirmRsp = new MoneyConfirmRspAlt();
		}
		if (succeeded) {
			moneyConfirmRsp.userChoice = useYb ? MoneyConfirmRsp.choicePayYb : MoneyConfirmRsp.choicePay;
		} else {
			moneyConfirmRsp.userChoice = MoneyConfirmRsp.choiceCancel;
		}
		moneyConfirmRsp.extendInfo = this.confirmReq.extendInfo;
		moneyConfirmRsp.appData = this.confirmReq.appData;
		moneyConfirmRsp.orderId = this.confirmReq.orderId;
		moneyConfirmRsp.uid = this.confirmReq.uid;
		moneyConfirmRsp.extendInfo.put("isYB", "1");
		if (!succeeded) {
			this.core.confirmPay(moneyConfirmRsp);
		}
	}

	public final PayState getPayState() {
		return this.payState;
	}
}
