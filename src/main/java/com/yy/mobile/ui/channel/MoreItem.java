/*
 * Holds one More-grid entry: an id, a title and an image id that is passed to the image loader.
 */
package com.yy.mobile.ui.channel;

public final class MoreItem {
	int id;
	String title;
	int imageId;
	final MoreFragment fragment;

	public MoreItem(MoreFragment fragment, int id, String title, int imageId) {
		this.fragment = fragment;
		this.id = id;
		this.title = title;
		this.imageId = imageId;
	}
}
