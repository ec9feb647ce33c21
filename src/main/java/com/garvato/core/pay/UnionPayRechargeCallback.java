/*
 * Handles the order response for PayType.UnionPay. It parses the JSON reply and reports an error
 * for any result other than 200. Otherwise it passes payUrl to IPayClient listeners through
 * onReChargeReDiamodOrder with code 0. Unlike the Alipay app path, it starts no payment thread.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
final class UnionPayRechargeCallback implements ResponseListener {
	final PayCoreImpl payCore;

	UnionPayRechargeCallback(PayCoreImpl payCore) {
		super();
		this.payCore = payCore;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResponse(Object response) {
		String json = (String) response;
		Logger2.debug(this,
				"[rowan][mipay][reChareRedDiamondByUnionpay] response = "
						+ json);

		try {
			JSONObject jo = new JSONObject(json);
			int result = jo.getInt("result");
			if (result != 200) {
				payCore.notifyError(PayType.UnionPay, "Kite订单出错,result="
						+ result);
				return;
			}
			String url = jo.getString("payUrl");
			if (url == null) {
				payCore.notifyError(PayType.UnionPay, "Kite订单出错,订单链接为空");
				return;
			}

			payCore.notifyClients(IPayClient.class, "onReChargeReDiamodOrder",
					0, PayType.UnionPay, url);

		} catch (JSONException e) {
			e.printStackTrace();
			payCore.notifyError(PayType.UnionPay, "Kite订单出错,订单解析出错");
		}
	}
}
