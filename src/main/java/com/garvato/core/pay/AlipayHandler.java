/*
 * Main-looper Handler that receives the Alipay result posted as message 291 and passes a non-empty
 * result string to PayCoreImpl.handleAliPayResult. An empty or null result is reported to
 * IPayClient listeners as a failed onRecharge with code -1 and PayCoreImpl's errorMessage. Every
 * other message goes to the default Handler behaviour.
 */
package com.garvato.core.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;

@SuppressLint("HandlerLeak")
final class AlipayHandler extends Handler {
	final PayCoreImpl payCore;


	AlipayHandler(PayCoreImpl payCore, Looper mainLooper) {
		super(mainLooper);
		this.payCore = payCore;
	}

	@Override
	public final void handleMessage(Message msg) {
		Logger2.info(this, "mAlipayHander handleMessage "
				+ msg);
		// 291: 支付宝支付结果消息
		if (msg != null && msg.what == 291) {
			final String result = (String) msg.obj;

			if (StringUtils2.isEmpty(result)) {
				payCore.notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay,
						-1, "", "", payCore.errorMessage);
				Logger2.error(this,
						"KitePay parseRechargeGetUrl the "
								+ "result from alipay-app-pay is empty or null");
				return;
			} else {
				payCore.handleAliPayResult(result);
			}
		} else {
			super.handleMessage(msg);
		}
	}
}
