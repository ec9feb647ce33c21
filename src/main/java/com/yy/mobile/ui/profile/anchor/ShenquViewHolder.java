package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * Holds one item row's views. The share listener reads timeView from it.
 */
final class ShenquViewHolder {
	ViewGroup rootLayout;
	ViewGroup contentLayout;
	ViewGroup footerLayout;
	RecycleImageView avatarView;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	TextView priceView;
	TextView tagView;
	TextView countView;
	ImageView coverView;
	View divider;
	TextView actionText;
}
