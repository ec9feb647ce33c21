/*
 * Holds the child views of one fans rank row, so AnchorRankAdapter can rebind an inflated row
 * without repeating its findViewById lookups.
 */
package com.yy.mobile.ui.profile.anchor;

import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;

final class AnchorRankViewHolder {
    CircleImageView avatarView;
    RecycleImageView badgeView;
    RecycleImageView levelView;
    TextView nickView;
    TextView numberView;
    TextView qinmiView;

    AnchorRankViewHolder() {
    }
}
