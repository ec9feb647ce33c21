/*
 * Holds the views of one three-cell row in PhotoGridAdapter: a container, a mask, a check box and
 * a thumbnail for each of the left, middle and right cells. getView fills these once when a row is
 * inflated, then reuses them through the row's tag.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;
import android.widget.CheckBox;

import com.yy.mobile.image.RecycleImageView;

final class GridViewHolder {
    final PhotoGridAdapter adapter;

    public View leftContainer;
    public View leftMask;
    public CheckBox leftCheckBox;
    public RecycleImageView leftThumb;
    public View middleContainer;
    public View middleMask;
    public CheckBox middleCheckBox;
    public RecycleImageView middleThumb;
    public View rightContainer;
    public View rightMask;
    public CheckBox rightCheckBox;
    public RecycleImageView rightThumb;

    private GridViewHolder(PhotoGridAdapter photoGridAdapter) {
        this.adapter = photoGridAdapter;
    }

    GridViewHolder(PhotoGridAdapter photoGridAdapter, byte dummy) {
        this(photoGridAdapter);
    }

}
