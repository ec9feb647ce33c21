/*
 * Keeps the title row's text view for RichestTopAdapter, stored as that row's view tag.
 */
package com.yy.mobile.ui.channel.adapter;

import android.widget.TextView;

public final class TitleHolder {
    public TextView titleView;
    final com.yy.mobile.ui.channel.adapter.RichestTopAdapter adapter;
    public TitleHolder(com.yy.mobile.ui.channel.adapter.RichestTopAdapter richesttopadapter)
    {
        super();
        adapter = richesttopadapter;
    }
}
