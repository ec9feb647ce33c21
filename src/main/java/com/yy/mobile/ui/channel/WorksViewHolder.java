/*
 * A plain holder of one works row: the constructor sets only adapter. Every view field is
 * package-visible and stays null until assigned from outside, so whatever binds a row must assign
 * each view it later reads.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/** Views of a works row of the works tab: cover, names, counts, rank marks and the like hints. */
final class WorksViewHolder {
    final ShenquSongAdapter adapter;
    TextView durationText;
    TextView songNameText;
    RecycleImageView origImage;
    TextView shareCountText;
    RecycleImageView coverImage;
    TextView descText;
    TextView ownerText;
    TextView bestRankText;
    View rankBgView;
    ImageView rankArrowImage;
    TextView rankChangeText;
    RecycleImageView rankUpImage;
    View rankBadgeView;
    TextView rankNumText;
    RecycleImageView noticeImage;
    View hintView;
    View hintViewAlt;
    TextView hintText;
    TextView likeCountText;
    TextView likeCountTextAlt;
    TextView shareTextAlt;
    TextView playCountText;
    View hintSpacer;
    View likeTouchView;
    View extraView;
    View shareTouchView;
    View likeArea;

    WorksViewHolder(ShenquSongAdapter adapter) {
        this.adapter = adapter;
    }
}
