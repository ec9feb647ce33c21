/*
 * Caches the views of one hot-list row so the adapter looks them up only once per inflated row;
 * the adapter stores it as the row's tag.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * 最热视图
 */
final class ShowTimeViewHolder {

    RecycleImageView coverImage;
    TextView songNameView;
    TextView shareCountView;
    TextView recommendView;
    TextView ownerNameView;
    ViewGroup voteLayout;
    TextView voteCountView;
    TextView sourceTagView;
    final ShenquShowTimeTabActivity activity;
    /**
     * The divider, which the adapter hides on the last row of a list longer than 10.
     */
    View spacerView;

    ShowTimeViewHolder(ShenquShowTimeTabActivity shenquShowTimeTabActivity)
    {
        this.activity = shenquShowTimeTabActivity;
    }

}
