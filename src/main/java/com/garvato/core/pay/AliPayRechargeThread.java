/*
 * Background thread that runs an Alipay PayTask on the order info, then posts the raw result
 * string to PayCoreImpl.handler as message 291, for a handler that checks that code, such as
 * AlipayHandler.
 */
package com.garvato.core.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import com.yy.mobile.util.log.Logger2;

final class AliPayRechargeThread extends Thread {
	final PayCoreImpl payCore;
	final String orderInfo;

	AliPayRechargeThread(PayCoreImpl payCore, String orderInfo) {
		super();
		this.payCore = payCore;
		this.orderInfo = orderInfo;
	}

	@Override
	public final void run() {
		try {
			final PayTask payTask = new PayTask(payCore.activity);
			// PayTask.pay blocks until the Alipay flow returns, which is why this call runs on its
			// own thread.
			final String result = payTask.pay(orderInfo);
			final Message msg = Message.obtain();
			// 291: 支付宝支付结果消息
			msg.what = 291;
			msg.obj = result;
			payCore.handler.sendMessage(msg);
			Logger2.info(this, "KitePay alipay result: %s", result);
		} catch (Exception e) {
			Logger2.error(this, "parseRechargeGetUrl error! " + e.toString());
		}
	}
}
