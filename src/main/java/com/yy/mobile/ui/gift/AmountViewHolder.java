package com.yy.mobile.ui.gift;

import android.widget.TextView;

/**
 * The views of one row of AmountListAdapter.
 */
final class AmountViewHolder {
    TextView countView;
    TextView labelView;
}
