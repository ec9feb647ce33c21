/*
 * Plain holder of public view references for one row: container, title, count, cover image,
 * subtitle and an image grid layout.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.ui.gallery.ImageManageGridLayout;

final class ImageManageViewHolder {
	public View container;
	public TextView titleView;
	public TextView countView;
	public ImageView coverView;
	public TextView subtitleView;
	public ImageManageGridLayout gridLayout;
}
