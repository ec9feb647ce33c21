package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class SharpTabsErrorListener implements ErrorListener {
	final SharpGirlCore owner;

	SharpTabsErrorListener(SharpGirlCore paramSharpGirlCore) {
		this.owner = paramSharpGirlCore;
	}

	@Override
	public final void onErrorResponse(RequestError paramRequestError) {
		this.owner.notifyClients(ISharpTabsClient.class, "onSharpTabs",
				new Object[] { Integer.valueOf(0),
						SharpGirlCore.getDefaultTabs() });
	}
}
