/*
 * Success listener for one config request: it ignores the response body and passes the key it was
 * built with to GiftConfigManager.onConfigResponse.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ResponseListener;

final class ResponseSuccessCallback implements ResponseListener {
	/* synthetic */ final GiftConfigManager owner;
	/* synthetic */ final String key;
	ResponseSuccessCallback(final GiftConfigManager manager, final String configKey) {
		owner = manager;
		key = configKey;
	}

	@Override
    public final void onResponse(final Object resp) {
		owner.onConfigResponse(key);
    }
}
