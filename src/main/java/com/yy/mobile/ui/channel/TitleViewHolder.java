/*
 * A plain holder: the constructor sets only adapter; titleLayout, titleText and divider stay null
 * until they are assigned from outside.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of a title row of the works tab (works or shenqu header). */
final class TitleViewHolder {
    final ShenquSongAdapter adapter;
    RelativeLayout titleLayout;
    TextView titleText;
    View divider;

    TitleViewHolder(ShenquSongAdapter adapter) {
        this.adapter = adapter;
    }
}
