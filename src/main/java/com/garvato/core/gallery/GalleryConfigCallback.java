/*
 * Reads the switch-list response and copies the combinephotobutton entry into the shared
 * GalleryConfig.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

final class GalleryConfigCallback implements ResponseListener {
	final GalleryConfig config;

	// CONSTRUCTORS
	GalleryConfigCallback(GalleryConfig owner) {
		super();
		config = owner;
	}

	@Override
	public final void onResponse(Object response) {
		String result = (String) response;
		try {
			Logger2.debug("GalleryConfig", "reqGalleryConfig" + " response = " + result);
			org.json.JSONObject json = new org.json.JSONObject(result);
			// optInt yields 0 when code is absent, so a body without code is handled like success.
			int resultCode = json.optInt("code");
			if (resultCode == 0) {
				JSONArray array = json.optJSONArray("data");
				if (array != null) {
					for (int index = 0; index < array.length(); ++index) {
						JSONObject galleryConfig = array.optJSONObject(index);
						if (galleryConfig != null && galleryConfig.optString("itemKey").equals("combinephotobutton")) {
							// Only the string 1 enables the switch. Any other value, such as 0 or
							// an empty string, sets enabled to false but still marks loaded.
							config.enabled = galleryConfig.optString("switchs").equals("1");
							config.loaded = true;
						}
					}
				}
			}
		} catch (Throwable e) {
			// Malformed JSON ends up here and leaves the config unchanged.
			Logger2.logThrowable(this, e);
		}
	}
}
