/*
 * Listener for gallery requests whose successful body needs no handling: responses are dropped,
 * and errors are only logged, noting timeouts and any HTTP status code.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;

final class EmptyResponseCallback implements ErrorListener, ResponseListener {
	final GalleryManager notifier;

	// CONSTRUCTORS
	private EmptyResponseCallback(GalleryManager manager) {
		super();
		notifier = manager;
	}

	/**
	 * The byte argument is ignored. It only gives package code a constructor while the
	 * one-argument form stays private.
	 */
	EmptyResponseCallback(GalleryManager manager, byte marker) {
		this(manager);
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		if (error instanceof TimeoutError) {
			Logger2.warn(this, "request time out.");
		}
		if (error.responseData != null) {
			Logger2.warn(this, "request fail. code:%d", error.responseData.statusCode);
		}
	}

	@Override
	public final void onResponse(Object response) {

	}
}
