/*
 * Handles the staggered-grid response by parsing the raw JSON directly. On result 0 it converts
 * data into a StaggeredGridInfo, caches it through GalleryManager and notifies onQueryStaggerList.
 * A non-zero result or a transport error notifies with null, and parsing exceptions are logged.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.StaggeredGridInfo;

final class StaggeredGridCallback implements ErrorListener, ResponseListener {
	final GalleryManager notifier;
	/**
	 * requestType, requestId and uid are set outside this class. All three reach cacheStaggerList,
	 * and requestType is also echoed to clients.
	 */
	int requestType;
	long requestId;
	long uid;

	// CONSTRUCTORS
	private StaggeredGridCallback(GalleryManager manager) {
		super();
		notifier = manager;
	}

	StaggeredGridCallback(GalleryManager manager, byte marker) {
		this(manager);
	}

	@Override
	public final void onResponse(Object response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject root = parser.parse(response.toString()).getAsJsonObject();
			// Throws when result is missing or not a number; the catch below handles that.
			int resultCode = root.getAsJsonPrimitive("result").getAsInt();
			if (resultCode != 0) {
				if (root.getAsJsonPrimitive("errMsg") != null) {
					// errMsg is only logged here; clients receive just null and the request type.
					Logger2.warn(this, "QueryStaggerListResponse resultCode not zero is " + resultCode + " errorMsg " + root.getAsJsonPrimitive("errMsg"));
				} else {
					Logger2.warn(this, "QueryStaggerListResponse resultCode not zero is " + resultCode);
				}
				notifier.notifyClients(IGalleryClient.class, "onQueryStaggerList", null, requestType);
				return;
			}
			JsonObject data = root.getAsJsonObject("data");
			StaggeredGridInfo infos = new Gson().fromJson(data, new StaggeredGridTypeToken(this).getType());
			// Caching happens first, so the manager already holds the data when clients are
			// notified.
			notifier.cacheStaggerList(requestId, uid, infos, requestType);
			notifier.notifyClients(IGalleryClient.class, "onQueryStaggerList", infos, requestType);
		} catch (Exception nfe) {
			Logger2.warn(this, "zs -- json " + nfe);
		}

	}

	@Override
	public final void onErrorResponse(RequestError error) {
		if (error instanceof TimeoutError) {
			Logger2.warn(this, "request time out.");
		}
		if (error.responseData != null) {
			Logger2.warn(this, "request fail. code:%d", error.responseData.statusCode);
		}
		notifier.notifyClients(IGalleryClient.class, "onQueryStaggerList", null, requestType);
	}
}
