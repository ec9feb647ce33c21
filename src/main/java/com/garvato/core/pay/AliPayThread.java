/*
 * Runs the Alipay payment for a payUrl on a background thread and reports the outcome straight to
 * PayCoreImpl.notifyRechargeResult instead of going through a handler. A parsed result gives code
 * 0 with the result's memo. Any exception, including a parse failure, gives -1 with a
 * payment-failed message.
 */
package com.garvato.core.pay;

import com.alipay.sdk.app.PayTask;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

final class AliPayThread extends Thread {
	final AliAppPayRechargeCallback callback;
	final String payUrl;

	AliPayThread(AliAppPayRechargeCallback callback, String url) {
		super();
		this.callback = callback;
		payUrl = url;
	}

	@Override
	public final void run() {
		try {
			// The Activity comes from the callback that started this thread.
			final PayTask payTask = new PayTask(callback.activity);
			final String result = payTask.pay(payUrl);
			Logger2.debug(this,
					"[rowan][mipay][reChareRedDiamondByAlipayApp] KitePay alipay result: %s", result);

			final AliPayResult payResult =
					PayUtils.parseAliPayResult(result);
			Logger2.debug(this,
					"[rowan][mipay][reChareRedDiamondByAlipayApp] AliPayResult: %s", payResult.toString());
			callback.payCore.notifyRechargeResult(0,
					PayType.AliAppPay, payResult.memo);
		} catch (Exception e) {
			callback.payCore.notifyRechargeResult(-1,
					PayType.AliAppPay, "支付失败");
			Logger2.error(this,
					"[rowan][mipay][reChareRedDiamondByAlipayApp] call alipay error! "
							+ e.getMessage());
		}
	}
}
