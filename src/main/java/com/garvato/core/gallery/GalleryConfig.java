/*
 * Process-wide holder for the server-side combine-photo switch. requestConfig sends one string
 * request with typeKey combinephoto, and GalleryConfigCallback later writes enabled and loaded on
 * this instance. Both fields keep their defaults until a matching response arrives.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestOption;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.utils.HttpParamUtils;

public class GalleryConfig {
	private static GalleryConfig instance = null;

	// value of the "combinephotobutton" switch
	public boolean enabled = false;
	// set once the switch has been read from the server
	public boolean loaded = false;

	private GalleryConfig() {
	}

	public static GalleryConfig getInstance() {
		if (instance == null) {
			synchronized (GalleryConfig.class) {
				if (instance == null) {
					instance = new GalleryConfig();
				}
			}
		}

		return instance;
	}

	public final void requestConfig() {
		// Both callbacks hold this instance, which is how the asynchronous result reaches its
		// fields.
		GalleryConfigCallback mResCallBack = new GalleryConfigCallback(this);
		GalleryConfigErrorCallback mErrCallBack = new GalleryConfigErrorCallback(this);
		String url=ApiUrls.switchInfo;
		Logger2.debug("GalleryConfig", "reqGalleryConfig" + " url = " + url);
		RequestParams mParams = HttpParamUtils.createDefaultParams();
		mParams.put("typeKey", "combinephoto");
		mParams.setOption(new RequestOption());
		RequestManager.getInstance().addStringRequest(url, mParams, mResCallBack, mErrCallBack);
	}
}
