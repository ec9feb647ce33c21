/*
 * Plain holder for a row's avatar, badge, name, value, icon and root views; it has no owner
 * reference and no logic.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class SimpleItemHolder {
    public ImageView avatar;
    public RecycleImageView badge;
    public TextView nameView;
    public TextView valueView;
    public ImageView icon;
    public View root;
}
