/*
 * Deferred HTTP string request. The caller sets params, url and a PhotoQueryListener, and running
 * the task queues the request. That one listener handles both the response and any error.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.log.Logger2;

final class RecentPhotoTask implements Runnable {
	final GalleryManager notifier;
	RequestParams params;
	String url;
	PhotoQueryListener callback;

	// CONSTRUCTORS
	public RecentPhotoTask(GalleryManager manager) {
		super();
		notifier = manager;
		url = "";
	}

	public final void setParams(RequestParams requestParams) {
		params = requestParams;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setCallback(PhotoQueryListener callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		Logger2.verbose("zs", "RencentTask ");
		RequestManager.getInstance().addStringRequest(url, params, callback, callback);
	}
}
