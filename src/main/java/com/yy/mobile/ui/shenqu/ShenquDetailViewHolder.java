/*
 * Caches the title and image views of a ShenquDetailAdapter row, with a back-reference to that
 * adapter.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ImageView;
import android.widget.TextView;

final class ShenquDetailViewHolder {
    final ShenquDetailAdapter adapter;
    TextView titleView;
    ImageView imageView;

    ShenquDetailViewHolder(ShenquDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
