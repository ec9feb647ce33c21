/*
 * Caches the left and right subviews of one two-column recommendation row, looked up once at
 * inflation and reused through the row's tag.
 */
package com.yy.mobile.ui.taskcenter;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * ViewHolder pair in 2 lives.
 */
final class PairViewHolder
{
    View leftContainer;

    TextView leftTitle;

    RecycleImageView leftImage;

    View rightContainer;

    RecycleImageView rightImage;

    TextView rightTitle;

    RecycleImageView leftBadge;

    RecycleImageView rightBadge;

    TextView leftTag;

    TextView rightTag;
}
