/*
 * Handles a failed order request for PayType.AmigoPay by logging the request error and reporting a
 * server-no-response error through PayCoreImpl.notifyError.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

final class AmigoPayErrorCallback implements ErrorListener {
	final PayCoreImpl payCore;

	AmigoPayErrorCallback(PayCoreImpl payCore) {
		super();
		this.payCore = payCore;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.debug(this, "[rowan][mipay][reChareRedDiamondByMi] error = " + error.getMessage());
		payCore.notifyError(PayType.AmigoPay, "Kite订单出错,服务器无响应");
	}
}
