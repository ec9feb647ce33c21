/*
 * Gson type token that captures List<AlbumInfo>, so GalleryMainListCallback can turn the albums
 * array into typed AlbumInfo objects.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.AlbumInfo;

import java.util.List;

final class AlbumListTypeToken extends TypeToken<List<AlbumInfo>> {
	final GalleryMainListCallback owner;

	// CONSTRUCTORS
	AlbumListTypeToken(GalleryMainListCallback callback) {
		super();
		owner = callback;
	}
}
