/*
 * Caches the title, subtitle and image views of one row, so a recycled row does not look them up
 * again.
 */
package com.yy.mobile.ui.home;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class SearchMatchViewHolder {
    final SearchMatchAdapter adapter;
    TextView titleView;
    TextView subtitleView;
    RecycleImageView imageView;

    public SearchMatchViewHolder(SearchMatchAdapter searchMatchAdapter) {
        this.adapter = searchMatchAdapter;
    }
}
