/*
 * Handles the recent-photo page response for GalleryManager and reports it through
 * onBatchRecentPhotoList. A failed result, a missing photos array or a transport error sends a
 * null list with isEnd true. Otherwise the parsed PhotoInfo list is sent to clients and then
 * handed to addPhotosByType.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.List;

public final class RecentPhotoCallback implements ErrorListener, ResponseListener {
	final GalleryManager notifier;
	/**
	 * Set outside this class; echoed in every notification and passed on to addPhotosByType.
	 */
	int requestType;

	// CONSTRUCTORS
	protected RecentPhotoCallback(GalleryManager manager) {
		super();
		notifier = manager;
	}

	@Override
	public final void onResponse(Object response) {
		ApiResult result = ApiResult.parse2((String) response);
		if (!(result.isSuccess())) {
			notifier.notifyClients(IGalleryClient.class, "onBatchRecentPhotoList", null, requestType, true);
			return;
		}
		JsonObject data = result.getData();
		// A server isEnd of 0 maps to true and anything else maps to false; for example, isEnd 3
		// gives false.
		boolean isEnd = data.getAsJsonPrimitive("isEnd").getAsInt() == 0 ? true : false;
		JsonArray jsonArray = data.getAsJsonArray("photos");
		if (jsonArray == null) {
			notifier.notifyClients(IGalleryClient.class, "onBatchRecentPhotoList", null, requestType, true);
			return;
		}
		Gson gson = new Gson();
		List<PhotoInfo> list = gson.fromJson(jsonArray, new PhotoListTypeToken(this).getType());
		Logger2.info(this, "RecentPhotoResonse onResponse, list: %d", list.size());
		notifier.notifyClients(IGalleryClient.class, "onBatchRecentPhotoList", list, requestType, isEnd);
		if (result.isSuccess()) {
			// Stores the list in the manager together with the constant 102 and the request type,
			// after clients have already been notified.
			notifier.addPhotosByType(102, requestType, list);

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
		notifier.notifyClients(IGalleryClient.class, "onBatchRecentPhotoList", null, requestType, true);
	}
}
