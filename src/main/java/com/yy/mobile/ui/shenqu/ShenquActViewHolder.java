/*
 * Holds references to the text, badge, container and cover image views of one activity list item,
 * together with the ShenquActActivity that owns the row, so code filling the row needs no repeated
 * lookups.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/**
 * <p/>
 * <ol>
 * <li/>Item Tag 管理，方便识别布局元素。
 * </ol>
 *
 * @see ShenquActActivity
 */
final class ShenquActViewHolder {

    final ShenquActActivity activity;

    ShenquActViewHolder(ShenquActActivity activity) {
        this.activity = activity;
    }

    TextView titleText;
    TextView subtitleText;
    TextView descText;
    TextView dateText;
    View badgeView;
    TextView rankText;
    ViewGroup container;
    RecycleImageView coverImage;
    TextView countText;

}
