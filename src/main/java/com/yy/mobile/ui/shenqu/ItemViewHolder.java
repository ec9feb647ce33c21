/*
 * Caches the subviews of one song row, so ShenquLineAdapter looks them up once after inflating and
 * reuses them on each bind. The holder is stored as the row's tag, and its type tells getView that
 * the row is a song rather than a title.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * 神曲项ViewHolder
 */
final class ItemViewHolder {

    /**
     * 歌名
     */
    TextView songName;

    /**
     * 主人名字
     */
    TextView ownerName;

    /**
     * 介绍
     */
    TextView recommend;

    /**
     * 分享数
     */
    TextView shareCount;

    /**
     * 排序文本
     */
    TextView rankText;

    /**
     * 封面图片
     */
    RecycleImageView cover;

    /**
     * 分享视点组
     */
    ViewGroup shareGroup;

    /**
     * 热度
     */
    TextView hotDegree;

    /**
     * 播放数
     */
    TextView watchCount;

    /**
     * 排名变化
     */
    TextView rankChange;

    /**
     * 排名勋章
     */
    ViewGroup rankMedal;

    /**
     * 排名图标
     */
    ImageView rankIcon;

    /**
     * 排名背景
     */
    ViewGroup rankBackground;

    /**
     * 分割线
     */
    View divider;

    /**
     * 底部组
     */
    ViewGroup bottomGroup;

    /**
     * ShenquDynamicListFragment
     */
    final ShenquDynamicListFragment fragment;

    /**
     * Subview fields start null; the adapter assigns them right after inflating the row layout.
     */
    ItemViewHolder(ShenquDynamicListFragment fragment) {
        this.fragment = fragment;
    }
}
