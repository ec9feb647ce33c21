/*
 * Caches the views of one tag-list row so ShenquTagAdapter looks them up only once per inflated
 * row.
 */
package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class TagViewHolder
{

    RecycleImageView coverImage;
    TextView songNameView;
    TextView shareCountView;
    TextView recommendView;
    TextView ownerNameView;
    ViewGroup voteLayout;
    /**
     * Bound to tv_vote_count but filled with the watch count.
     */
    TextView watchCountView;
    TextView sourceTagView;
    final ShenquTagActivity activity;

    TagViewHolder(ShenquTagActivity shenquTagActivity)
    {
        this.activity = shenquTagActivity;
    }

}
