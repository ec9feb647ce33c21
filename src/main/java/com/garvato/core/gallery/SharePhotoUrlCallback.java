/*
 * Handles the share-URL response and reports it through onSharePhotoUrl with the server result
 * code, errMsg, a ShareModel list and requestId. A failed result, or a models array that is
 * missing or empty, delivers a null list instead.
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
import com.garvato.core.gallery.module.ShareModel;

import java.util.List;

public final class SharePhotoUrlCallback implements ErrorListener, ResponseListener {
	final GalleryManager notifier;
	/**
	 * Set outside this class and echoed back in every notification.
	 */
	long requestId;

	// CONSTRUCTORS
	protected SharePhotoUrlCallback(GalleryManager manager) {
		super();
		notifier = manager;
	}

	@Override
	public final void onResponse(Object response) {
		ApiResult result = ApiResult.parse2((String) response);
		if (!(result.isSuccess())) {
			notifier.notifyClients(IGalleryClient.class, "onSharePhotoUrl", result.resultCode, result.getErrMsg(), null, requestId);
		} else {
			JsonObject data = result.getData();
			Gson gson = new Gson();
			JsonArray modles = data.getAsJsonArray("models");
			// An empty array counts as no result: clients get result code 0 and a null list, so
			// models [] produces the same notice as a missing field.
			if (modles == null || modles.size() == 0) {
				notifier.notifyClients(IGalleryClient.class, "onSharePhotoUrl", result.resultCode, result.getErrMsg(), null, requestId);
				return;
			}
			List<ShareModel> shareModles = gson.fromJson(modles, new ShareUrlListTypeToken(this).getType());

			notifier.notifyClients(IGalleryClient.class, "onSharePhotoUrl", result.resultCode, result.errMsg, shareModles, requestId);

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
	}
}
