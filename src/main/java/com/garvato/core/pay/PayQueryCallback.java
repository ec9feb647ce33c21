/*
 * Success listener for a pay HTTP query. It logs the url and routes the response string to the
 * PayCoreImpl handler that matches its QueryType. Recharge and AliAppPayRechargeCheckSign both go
 * to handleRecharge with the stored payType. An empty response is dropped without notifying
 * anyone.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayCoreImpl.QueryType;

final class PayQueryCallback implements ResponseListener {
	final PayCoreImpl payCore;
	final String url;
	final QueryType queryType;
	/**
	 * Only the Recharge, AliAppPayRechargeGetUrl and AliAppPayRechargeCheckSign branches use this
	 * field.
	 */
	final PayType payType;

	PayQueryCallback(PayCoreImpl payCore, String url, QueryType queryType,
			PayType payType) {
		super();
		this.payCore = payCore;
		this.url = url;
		this.queryType = queryType;
		this.payType = payType;
	}

	@Override
	public final void onResponse(Object response) {
		String responseStr = (String) response;
		Logger2.info(this, "onResponse url:" + url + ", response:" + responseStr);
		if (StringUtils2.isEmpty(responseStr)) {
			return;
		}
		// A QueryType with no branch below is logged and otherwise ignored.
		if (queryType == QueryType.GetProductList) {
			payCore.handleProductList(responseStr);
		} else if (queryType == QueryType.Balance) {
			payCore.handleBalance(responseStr);
		} else if (queryType == QueryType.Recharge) {
			payCore.handleRecharge(responseStr, payType);
		} else if (queryType == QueryType.VerifyOrder) {
			payCore.handleVerifyOrder(responseStr);
		} else if (queryType == QueryType.AliAppPayRechargeGetUrl) {
			payCore.handleAliAppPayRechargeUrl(responseStr, payType);
		} else if (queryType == QueryType.AliAppPayRechargeCheckSign) {
			payCore.handleRecharge(responseStr, payType);
		}
	}
}
