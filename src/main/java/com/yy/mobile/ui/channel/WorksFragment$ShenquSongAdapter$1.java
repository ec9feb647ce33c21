package com.yy.mobile.ui.channel;

import com.yy.mobile.richtext.RichTextManager;

import java.util.ArrayList;

/**
 * Rich-text feature list whose only entry is EMOTICON.
 */
class WorksFragment$ShenquSongAdapter$1 extends ArrayList<RichTextManager.Feature> {
	WorksFragment$ShenquSongAdapter$1(final ShenquSongAdapter this$0) {
		add(RichTextManager.Feature.EMOTICON);
	}
}
