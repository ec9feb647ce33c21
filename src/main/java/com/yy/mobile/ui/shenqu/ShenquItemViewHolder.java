/*
 * Caches the child views of one recommend row. getView looks them up once at inflation and reuses
 * them when the row is recycled; the adapter stores the holder as the row's tag.
 */
package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ShenquItemViewHolder {
    ViewGroup clickArea;
    RecycleImageView coverImage;
    final ShenquRecommendListFragment fragment;
    TextView ownerNameView;
    TextView recommendView;
    TextView shareCountView;
    TextView songNameView;
    TextView watchCountView;
    TextView sourceTypeView;

    ShenquItemViewHolder(ShenquRecommendListFragment fragment) {
        this.fragment = fragment;
    }
}
