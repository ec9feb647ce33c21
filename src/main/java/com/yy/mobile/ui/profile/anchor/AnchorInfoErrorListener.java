/*
 * Error listener for HTTP requests, holding the anchor info activity it was created for.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class AnchorInfoErrorListener implements ErrorListener {
	
	final NewAnchorInfoActivity activity;
	AnchorInfoErrorListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(final RequestError e) {
	}
}
