/*
 * Plain holder for one hot-list row's views and the hot-list fragment it was made for. It has no
 * behaviour of its own; code that builds and binds rows fills its fields and reads them.
 */
package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * 热门 列表
 */
final class ShenquNewHotViewHolder {
    final ShenquNewHotListFragment fragment;
		RecycleImageView coverImage;
		TextView recommend;
		TextView shareCount;
		TextView watchCount;
		ViewGroup playContainer;
		
		TextView rankText;
		
		ViewGroup rankBadge;
		
		TextView durationText;
		
		ImageView badgeImage;
		
		ViewGroup songInfoContainer;
		
		TextView songName;
		
		TextView ownerName;

		ShenquNewHotViewHolder(ShenquNewHotListFragment fragment) {
            this.fragment = fragment;
        }
		
	}
