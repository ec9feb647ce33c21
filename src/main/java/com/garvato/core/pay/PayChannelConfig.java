/*
 * getInstance lazily creates and returns a shared instance under a lock. Each instance starts with
 * channel id "104", and nothing shown changes it.
 */
package com.garvato.core.pay;

import java.util.concurrent.atomic.AtomicReference;

public final class PayChannelConfig {


	private static PayChannelConfig instance;

	public static synchronized PayChannelConfig getInstance() {
		if (null == instance) {
			instance = new PayChannelConfig();
		}
		return instance;
	}

	public PayChannelConfig() {
		channelId = new AtomicReference<String>("104");
	}

	private AtomicReference<String> channelId;

	/** 获取支付渠道编号 */
	public final String getChannelId() {
		return channelId.get();
	}
}
