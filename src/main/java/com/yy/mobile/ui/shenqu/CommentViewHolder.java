/*
 * Holds the views of one comment row, so the adapter looks them up once at inflation and reuses
 * them when the row is recycled. TanmuListAdapter.getView fills the fields directly.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class CommentViewHolder {
    RecycleImageView avatarView;
    TextView contentView;
    TextView deleteView;
    View dividerView;
    View highlightView;
    View itemLayout;
    View likeButton;
    TextView likeCountView;
    TextView likeLabelView;
    TextView nameView;
    final ShenquTanmuListFragment fragment;
    TextView timeView;

    private CommentViewHolder(ShenquTanmuListFragment shenquTanmuListFragment) {
        this.fragment = shenquTanmuListFragment;
    }

    CommentViewHolder(ShenquTanmuListFragment shenquTanmuListFragment, byte ignored) {
        this(shenquTanmuListFragment);
    }
}
