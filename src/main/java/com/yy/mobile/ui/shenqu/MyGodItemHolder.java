/*
 * Caches the text views, the two recycling image views and the divider of one My God list row, and
 * keeps a link to the MyGodAdapter that created it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class MyGodItemHolder {

	final MyGodAdapter owner;

	MyGodItemHolder(MyGodAdapter owner) {
		this.owner = owner;
	}

	TextView rankText;
	TextView nameText;
	TextView timeText;
	TextView likeText;
	TextView descText;
	TextView commentText;
	TextView shareText;

	RecycleImageView avatar;
	RecycleImageView cover;
	View divider;
}
