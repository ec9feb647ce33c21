/*
 * Holds the text view of a section-title row, so recycled title rows skip the view lookup.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.TextView;

public final class TitleViewHolder2 {
    final ShenquTanmuListFragment fragment;
    public TextView titleView;

    public TitleViewHolder2(ShenquTanmuListFragment shenquTanmuListFragment) {
        this.fragment = shenquTanmuListFragment;
    }
}
