/*
 * Holds a row's title TextView in the row view's tag, so PayItemAdapter looks it up only once per
 * inflated row.
 */
package com.yy.mobile.ui.pay;

import android.widget.TextView;

public final class PayItemViewHolder {
   public TextView label;
   final PayItemAdapter adapter;

   public PayItemViewHolder(PayItemAdapter adapter) {
      this.adapter = adapter;
   }
}
