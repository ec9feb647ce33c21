/*
 * Holds the count and name views of one amount row; GiftAmountAdapter.getView stores it as the
 * row's view tag.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.widget.TextView;

/**
 * 礼物的holder里面的view
 */
final class GiftViewHolder {
    TextView countView;
    TextView nameView;

    GiftViewHolder() {
    }
}
