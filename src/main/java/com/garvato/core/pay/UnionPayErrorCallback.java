/*
 * Handles a failed order request for PayType.UnionPay by logging the request error and reporting a
 * server-no-response error through PayCoreImpl.notifyError.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

final class UnionPayErrorCallback implements ErrorListener {
	final PayCoreImpl payCore;

	UnionPayErrorCallback(PayCoreImpl payCore) {
		super();
		this.payCore = payCore;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.debug(this,
				"[rowan][mipay][reChareRedDiamondByUnionpay] error = "
						+ error.getMessage());
		payCore.notifyError(PayType.UnionPay, "Kite订单出错,服务器无响应");
	}
}
