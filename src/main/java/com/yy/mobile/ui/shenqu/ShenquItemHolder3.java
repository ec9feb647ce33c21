/*
 * Caches the views of one ranked Shenqu row. ShenquListAdapter looks them up once, when it
 * inflates the row, and refills them for each item.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ShenquItemHolder3 {

	final WorksShenquActivity activity;

	ShenquItemHolder3(WorksShenquActivity worksShenquActivity) {
		activity = worksShenquActivity;
	}

	TextView songName;
	TextView ownerName;
	TextView recommend;
	TextView shareCount;
	TextView rankText;
	/**
	 * The cover's tag holds the row's CoverTouchListener, and the cover's id is the key under
	 * which the row keeps its WeeklyRankClickListener.
	 */
	RecycleImageView cover;
	ViewGroup changeContainer;

	TextView hotDegree;
	TextView changeText;
	ImageView changeIcon;
	ViewGroup extraContainer;
	TextView extraText;
	View divider;
	ViewGroup badgeContainer;
	ViewGroup bottomContainer;
	/**
	 * The share container's id is the key under which the row keeps its ShareClickListener2.
	 */
	ViewGroup shareContainer;
	ViewGroup rankBadge;
}
