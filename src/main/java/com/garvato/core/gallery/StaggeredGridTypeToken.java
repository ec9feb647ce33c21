/*
 * Gson type token for a single StaggeredGridInfo, used by StaggeredGridCallback to deserialize the
 * data object.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.StaggeredGridInfo;

final class StaggeredGridTypeToken extends TypeToken<StaggeredGridInfo> {
	final StaggeredGridCallback owner;

	// CONSTRUCTORS
	StaggeredGridTypeToken(StaggeredGridCallback callback) {
		super();
		owner = callback;
	}
}
