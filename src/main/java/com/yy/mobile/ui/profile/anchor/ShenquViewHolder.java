package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * Holds one item row's views. The share listener reads shareCountText from it.
 */
final class ShenquViewHolder {
	TextView songNameText;
	TextView authorText;
	TextView shareText;
	TextView shareCountText;
	TextView shareLabelText;
	RecycleImageView coverImage;
	ViewGroup shareContainer;
	TextView playCountText;
	View separatorLine;
	TextView rightTagText;
	ViewGroup rightTagContainer;
	ImageView rightTagIcon;
	ViewGroup playCountContainer;
}
