/*
 * Holds the three views of one help-list row so HelpItemAdapter can rebind a recycled row without
 * looking the views up again.
 */
package com.yy.mobile.ui.pay;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ItemViewHolder {
   final HelpItemAdapter adapter;
   
   ItemViewHolder(HelpItemAdapter adapter) {
	   this.adapter = adapter;
   }
   
    public TextView titleView;
    public RecycleImageView iconView;
    public TextView badgeView;
}
