package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.ShareModel;

import java.util.List;

/**
 * Gson type token for deserializing a List<ShareModel>.
 */
final class ShareUrlListTypeToken extends TypeToken<List<ShareModel>>{
	final SharePhotoUrlCallback owner;

	ShareUrlListTypeToken(SharePhotoUrlCallback callback) {
		super();
		owner = callback;
	}
}
