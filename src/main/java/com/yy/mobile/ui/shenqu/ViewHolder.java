/*
 * Cached child views of one SameSongAdapter row, built once when the row is inflated and stored as
 * its tag. position records the index at creation only and is not updated on rebind.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ViewHolder {
    int position;
    TextView title;
    TextView ownerName;
    TextView hotDegree;
    TextView rankText;
    ImageView rankArrow;
    TextView rankChangeText;
    View rankPanel;
    View rankBackground;
    View rankBadge;
    TextView rankNumber;
    View hotIcon;
    View watchIcon;
    TextView changeLabel;
    RecycleImageView cover;
    View badgeRow;
    final SameSongAdapter adapter;

    ViewHolder(SameSongAdapter adapter) {
        this.adapter = adapter;
    }
}
