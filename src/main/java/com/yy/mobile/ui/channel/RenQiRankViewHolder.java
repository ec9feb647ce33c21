/*
 * Caches the views of one popularity-ranking row so getView looks them up only once per inflated
 * row. The holder is stored as the row's tag.
 */
package com.yy.mobile.ui.channel;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;

 final class RenQiRankViewHolder {
    TextView rankText;
    RecycleImageView rankIcon;
    RelativeLayout rankLayout;
    CircleImageView avatar;
    TextView nickname;
    RecycleImageView levelIcon;
    TextView popularityText;
    Button giftButton;
    final RenQiRankFragment fragment;

    RenQiRankViewHolder(RenQiRankFragment fragment) {
        this.fragment = fragment;
    }
}
