/*
 * Gson type token that captures List<String>; its owner is a QueryAuthListener.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {
	final QueryAuthListener owner;

	// CONSTRUCTORS
	StringListTypeToken(QueryAuthListener listener) {
		super();
		owner = listener;
	}
}
