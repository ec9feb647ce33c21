/*
 * Caches the views of one downloading row, plus the ShenquDownLoadInfo bound to it. The adapter
 * overwrites info on every bind, so it refers to the entry last drawn in that row, not the entry
 * the row was created for.
 */
package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquDownLoadInfo;

/**
 * 神曲中心正在下载列表项的视图持有类
 * <p>
 */
final class ShenquDownLoadingHolder {

	/**
	 * 头像
	 */
	RecycleImageView coverView;
	
	/**
	 * com.yy.mobile.ui.shenqu.ShenquDownLoadingAdapter.this
	 */
	final ShenquDownLoadingAdapter adapter;
	
	/**
	 * 当前项对应的下载信息
	 */
	ShenquDownLoadInfo info;

	/**
	 * ShenquDownLoadingHolder的构造方法
	 * @param adapter com.yy.mobile.ui.shenqu.ShenquDownLoadingAdapter.this 
	 */
	ShenquDownLoadingHolder(ShenquDownLoadingAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	/**
	 * 歌名
	 */
	TextView songNameView;
	
	/**
	 * 主播名
	 */
	TextView anchorView;
	
	/**
	 * Item中用于显示下载大小
	 */
	TextView sizeView;
	
	/**
	 * The bar gets the clamped step as its progress, and percentView shows the same number
	 * followed by "%".
	 */
	ProgressBar progressBar;
	TextView percentView;
	
	/**
	 * Item中的图标
	 */
	RecycleImageView stateIcon;
	
	/**
	 * 下载状态
	 */
	TextView stateText;
	
	/**
	 * 图片容器
	 */
	ViewGroup container;
}
