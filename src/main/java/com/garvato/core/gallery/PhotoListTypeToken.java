/*
 * Gson type token that captures List<PhotoInfo>, used by RecentPhotoCallback to turn the photos
 * array into typed objects.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.List;

final class PhotoListTypeToken extends TypeToken<List<PhotoInfo>> {
	final RecentPhotoCallback owner;

	// CONSTRUCTORS
	PhotoListTypeToken(RecentPhotoCallback callback) {
		super();
		owner = callback;
	}
}
