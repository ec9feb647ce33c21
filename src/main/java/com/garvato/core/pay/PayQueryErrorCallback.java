/*
 * Failure listener for a pay HTTP query. It ignores the RequestError details and reports
 * PayCoreImpl's errorMessage to IPayClient listeners through the failure callback that matches its
 * QueryType. Each branch passes -1 as the result code, and the three recharge kinds all send
 * onRecharge with the stored payType and empty strings.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayCoreImpl.QueryType;

final class PayQueryErrorCallback implements ErrorListener {
	final PayCoreImpl payCore;
	final String url;
	final QueryType queryType;
	final PayType payType;

	PayQueryErrorCallback(PayCoreImpl payCore, String url, QueryType queryType,
			PayType payType) {
		super();
		this.payCore = payCore;
		this.url = url;
		this.queryType = queryType;
		this.payType = payType;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		// The same shared message is logged and sent whatever the actual error was.
		String message = payCore.errorMessage;
		Logger2.error(this, "onErrorResponse url:" + url + ", error:" + message);

		if (queryType == QueryType.GetProductList) {
			payCore.notifyClients(IPayClient.class, "onGetProductList",
					-1, null, message);
		} else if (queryType == QueryType.Balance) {
			// Three -1 values fill the numeric slots of onBalance, as no balance is known on
			// failure.
			payCore.notifyClients(IPayClient.class, "onBalance",
					-1, -1, -1, message);
		} else if (queryType == QueryType.Recharge) {
			payCore.notifyClients(IPayClient.class, "onRecharge", payType,
					-1, "", "", message);
		} else if (queryType == QueryType.VerifyOrder) {
			payCore.notifyClients(IPayClient.class, "onVerifyOrder",
					-1, "", message);
		} else if (queryType == QueryType.AliAppPayRechargeGetUrl) {
			payCore.notifyClients(IPayClient.class, "onRecharge", payType,
					-1, "", "", message);
		} else if (queryType == QueryType.AliAppPayRechargeCheckSign) {
			payCore.notifyClients(IPayClient.class, "onRecharge", payType,
					-1, "", "", message);
		}
	}
}
