/*
 * Holds references to the views of one detail row so they are looked up once and reused, and keeps
 * the fragment it was created for.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class DetailViewHolder {

	final ShenquHotTypeListFragment fragment;
	
	ImageView coverIcon;

	RecycleImageView coverImage;

	View divider;

	TextView countView;
	TextView timeView;
	TextView nameView;
	TextView descView;
	TextView shareView;
	TextView commentView;	
	
	TextView playView;
	
	ViewGroup topGroup;
	ViewGroup tagGroup;
	ViewGroup bottomGroup;
	
	private DetailViewHolder(ShenquHotTypeListFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * The byte argument is ignored and only picks this constructor.
	 */
	DetailViewHolder(ShenquHotTypeListFragment fragment, byte unused) {
		this(fragment);
	}
}
