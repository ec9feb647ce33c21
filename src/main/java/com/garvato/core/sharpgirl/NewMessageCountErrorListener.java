package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class NewMessageCountErrorListener implements ErrorListener {
	final SharpGirlCore owner;

	NewMessageCountErrorListener(SharpGirlCore paramSharpGirlCore) {
		this.owner = paramSharpGirlCore;
	}

	@Override
	public final void onErrorResponse(RequestError paramRequestError) {
		Logger2.verbose(this, "sharpdev, queryNewMessageCount error, e = ",
				paramRequestError, new Object[0]);
	}
}
