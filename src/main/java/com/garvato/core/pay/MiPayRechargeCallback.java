/*
 * Handles the order response for PayType.AmigoPay. It parses the JSON reply and reports an error
 * for any result other than 200. Otherwise it turns the payGateResp string into parameters with
 * PayCoreImpl.URLRequest and passes their data value to IPayClient listeners. Any exception is
 * reported as an order-parse error.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

import org.json.JSONObject;

import java.util.Map;

@SuppressWarnings("rawtypes")
final class MiPayRechargeCallback implements ResponseListener {
	final PayCoreImpl payCore;

	MiPayRechargeCallback(PayCoreImpl payCore) {
		super();
		this.payCore = payCore;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResponse(Object response) {
		String json = (String) response;
		Logger2.debug(this, "[rowan][mipay][reChareRedDiamondByMi] response = " + json);

		try {
			JSONObject jo = new JSONObject(json);
			int result = jo.getInt("result");
			if (result != 200) {
				payCore.notifyError(PayType.AmigoPay, "Kite订单出错,result=" + result);
				return;
			}
			String payGateResp = jo.getString("payGateResp");
			Map<String, String> params = PayCoreImpl.URLRequest(payGateResp);
			String data = params.get("data");
			payCore.notifyClients(IPayClient.class, "onReChargeReDiamodOrder",
					0, PayType.AmigoPay, data);

		} catch (Exception e) {
			e.printStackTrace();
			payCore.notifyError(PayType.AmigoPay, "Kite订单出错,订单解析出错");
		}
	}

}
