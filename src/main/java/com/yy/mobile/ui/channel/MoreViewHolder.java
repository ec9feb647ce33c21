/*
 * Caches one More-grid cell's image and text views, plus the id of the item last bound to that
 * cell.
 */
package com.yy.mobile.ui.channel;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class MoreViewHolder {
    final MoreFragment fragment;
    RecycleImageView image;
    int id;
    TextView text;

    public MoreViewHolder(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
