/*
 * Logs a failed switch request and changes nothing on the config, so loaded and enabled keep
 * whatever values they had.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class GalleryConfigErrorCallback implements ErrorListener {
	final GalleryConfig config;

	// CONSTRUCTORS
	GalleryConfigErrorCallback(GalleryConfig owner) {
		super();
		config = owner;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.warn(this, "requst reqGalleryConfig data error.");
	}
}
