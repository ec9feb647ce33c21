/*
 * Holder for the views of one row plus an int row type; it has no behaviour and keeps a reference
 * to the adapter that created it.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ShenquItemHolder {
	
	ShenquItemHolder(ShenquRankAdapter owner) {
		this.owner = owner;
	}
	
	final ShenquRankAdapter owner;
	
	RecycleImageView thumbImage;
	
	TextView titleText;
	TextView subtitleText;
	
	TextView dateText;
	TextView statusText;
	TextView authorText;
	TextView countText;
	
	ImageView statusIcon;
	
	View footerView;
	View actionView;
	
	RelativeLayout contentLayout;
	
	int type;
}
