/*
 * Construction adds EMOTICON, so a new instance is a mutable ArrayList of size one.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.richtext.RichTextManager;

import java.util.ArrayList;

/**
 * Rich-text feature list whose only entry is EMOTICON.
 */
class EmoticonFeatureList extends ArrayList<RichTextManager.Feature> {
	EmoticonFeatureList(final ShenquSongAdapter adapter) {
		add(RichTextManager.Feature.EMOTICON);
	}
}
