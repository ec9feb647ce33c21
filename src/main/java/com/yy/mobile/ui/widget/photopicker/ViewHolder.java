/*
 * Holds the cell, checkbox and thumbnail views of one three-photo row. PhotoGridAdapter.getView
 * looks them up once per inflated row and keeps them in the convertView tag.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.view.View;
import android.widget.CheckBox;

import com.yy.mobile.image.RecycleImageView;

final class ViewHolder {
    public View cellView1;
    public View cellView2;
    public View cellView3;
    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public RecycleImageView thumbView1;
    public RecycleImageView thumbView2;
    public RecycleImageView thumbView3;
    final PhotoGridAdapter adapter;

    private ViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; the adapter passes 0, and this delegates to the private
     * constructor.
     */
    ViewHolder(PhotoGridAdapter adapter, byte b) {
        this(adapter);
    }
}
