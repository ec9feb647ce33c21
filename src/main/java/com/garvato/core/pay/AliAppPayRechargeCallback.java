/*
 * Handles the order response for the Alipay app channel. It parses the reply as JSON and reports
 * an error for any result other than 200 or for a reply that cannot be parsed. Otherwise it tells
 * IPayClient listeners the payUrl and hands that url to an AliPayThread, which runs the payment
 * off the calling thread.
 */
package com.garvato.core.pay;

import android.app.Activity;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
final class AliAppPayRechargeCallback implements ResponseListener {
	final PayCoreImpl payCore;
	final Activity activity;

	AliAppPayRechargeCallback(PayCoreImpl payCore, Activity activity) {
		super();
		this.payCore = payCore;
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResponse(Object response) {
		String json = (String) response;
		Logger2.debug(this,
				"[rowan][mipay][reChareRedDiamondByAlipayApp] response = " + json);

		try {
			JSONObject jo = new JSONObject(json);

			// A missing result key throws JSONException, which the catch below reports as an
			// order-parse error.
			int result = jo.getInt("result");
			if (result != 200) {
				payCore.notifyError(PayType.AliAppPay, "Kite订单出错,result=" + result);
				return;
			}

			String url = jo.getString("payUrl");
			if (url == null) {
				payCore.notifyError(PayType.AliAppPay, "Kite订单出错,订单链接为空");
				return;
			}

			payCore.notifyClients(IPayClient.class, "onReChargeReDiamodOrder",
					0, PayType.AliAppPay, url);

			AliPayThread aliPayThread = new AliPayThread(this, url);
			aliPayThread.start();
		} catch (JSONException e) {
			e.printStackTrace();
			payCore.notifyError(PayType.AliAppPay, "Kite订单出错,订单解析出错");
		}
	}
}
