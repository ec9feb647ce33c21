/*
 * Caches the three views of one downloaded row, so the adapter can rebind a recycled row without
 * calling findViewById again.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * 神曲中心已下载列表项的视图持有类
 * <p>
 */
final class ShenquDownLoadedHolder {

	/**
	 * 头像
	 */
	RecycleImageView iconView;
	
	/**
	 * 歌名
	 */
	TextView nameView;
	
	/**
	 * 主播名
	 */
	TextView anchorView;
	
	/**
	 * com.yy.mobile.ui.shenqu.ShenquDownLoadedAdapter.this
	 */
	final ShenquDownLoadedAdapter adapter;

	/**
	 * ShenquDownLoadedHolder的构造方法
	 * @param adapter com.yy.mobile.ui.shenqu.ShenquDownLoadedAdapter.this
	 */
	ShenquDownLoadedHolder(ShenquDownLoadedAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	
}
