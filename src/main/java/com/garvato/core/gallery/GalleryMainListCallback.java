/*
 * Handles the album-list response for GalleryManager and reports it through
 * onQueryGalleryMainList. A failed result or a missing albums array sends a null list with isEnd
 * true and turns auto upload on. A parsed list turns auto upload off, is sent to clients and is
 * then stored with setAlbums. Transport errors send the same null-list notice but leave auto
 * upload alone.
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
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

final class GalleryMainListCallback implements ErrorListener, ResponseListener {
	final GalleryManager notifier;
	/**
	 * Set from outside this class and echoed unchanged in every notification.
	 */
	int requestType;
	/**
	 * Set from outside this class; echoed to clients and also passed to setAlbums as the key for
	 * the stored list.
	 */
	long requestId;

	// CONSTRUCTORS
	private GalleryMainListCallback(GalleryManager manager) {
		super();
		notifier = manager;
	}

	GalleryMainListCallback(GalleryManager manager, byte marker) {
		this(manager);
	}

	@Override
	public final void onResponse(Object response) {
		ApiResult result = ApiResult.parse2((String) response);
		if (!result.isSuccess()) {
			IGalleryCore notifyClients = CoreManager2.getCore(IGalleryCore.class);
			notifyClients.setAutoUpload(true);
			notifier.notifyClients(IGalleryClient.class, "onQueryGalleryMainList", null, requestType, true, requestId);
			return;
		}
		JsonObject data = result.getData();
		// A server isEnd of 0 becomes true here and any other value becomes false; for example,
		// isEnd 1 yields false.
		boolean isEnd = data.getAsJsonPrimitive("isEnd").getAsInt() == 0;
		JsonArray jsonAlbums = data.getAsJsonArray("albums");
		if (jsonAlbums == null) {
			IGalleryCore ncions = CoreManager2.getCore(IGalleryCore.class);
			ncions.setAutoUpload(true);
			notifier.notifyClients(IGalleryClient.class, "onQueryGalleryMainList", null, requestType, true, requestId);
			return;
		}
		Gson gson = new Gson();
		IGalleryCore icore = CoreManager2.getCore(IGalleryCore.class);
		icore.setAutoUpload(false);
		// The token subclass supplies the generic List<AlbumInfo> type, which Gson cannot get from
		// a plain class literal.
		List<AlbumInfo> result2 = gson.fromJson(jsonAlbums, new AlbumListTypeToken(this).getType());
		Logger2.info(this, "queryGalleryMainList onResponse, list: %d", result2.size());
		notifier.notifyClients(IGalleryClient.class, "onQueryGalleryMainList", result2, requestType, isEnd, requestId);
		if (result.isSuccess()) {
			notifier.setAlbums(requestId, result2);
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
		notifier.notifyClients(IGalleryClient.class, "onQueryGalleryMainList", null, requestType, true, requestId);
	}
}
