/*
 * Error listener that only logs the error text of a failed request; it does not retry or tell the
 * GiftConfigManager it holds about the failure.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ErrorResponseListener implements ErrorListener {
	/* synthetic */ final GiftConfigManager owner;
	ErrorResponseListener(final GiftConfigManager manager) {
		owner = manager;
	}

	@Override
    public final void onErrorResponse(final RequestError error) {
		Logger2.error(this, "huiping, onErrorResponse: " + error.toString());
    }
}
