/*
 * Setting the tag in the constructor lets an adapter recover the holder from a reused row with
 * itemView.getTag(); this replaces any earlier tag.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.Adapter;

/**
 * The views of one adapter row, found once; the row view carries its holder as its tag.
 */
public class BaseViewHolder {

    protected final Adapter adapter;
    public final View itemView;

    public BaseViewHolder(Adapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        itemView.setTag(this);
    }
}
