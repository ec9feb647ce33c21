/*
 * Handles a failed order request for the Alipay app channel by logging the request error and
 * reporting a server-no-response error for PayType.AliAppPay through PayCoreImpl.notifyError.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

final class AliAppPayErrorCallback implements ErrorListener {
	final PayCoreImpl payCore;

	AliAppPayErrorCallback(PayCoreImpl payCore) {
		super();
		this.payCore = payCore;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.debug(this,
				"[rowan][mipay][reChareRedDiamondByAlipayApp] error = "
						+ error.getMessage());
		payCore.notifyError(PayType.AliAppPay, "Kite订单出错,服务器无响应");
	}
}
