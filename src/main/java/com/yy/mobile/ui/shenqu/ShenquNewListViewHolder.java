/*
 * Holder for one new-list row's views and the fragment it belongs to. ShenquNewListAdapter fills
 * it once, when it inflates a row, and stores it as the row's tag. A recycled row reuses it
 * without looking up its views again.
 */
package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ShenquNewListViewHolder {
    final ShenquNewListFragment fragment;

    RecycleImageView coverImage;

    TextView recommend;

    TextView shareCount;

    TextView watchCount;

    ViewGroup playContainer;

    TextView rankText;

    ViewGroup rankBadge;

    TextView durationText;

    ImageView badgeImage;

    ViewGroup songInfoContainer;

    TextView songName;

    TextView ownerName;

    ShenquNewListViewHolder(ShenquNewListFragment frag) {
        fragment = frag;
    }
}
