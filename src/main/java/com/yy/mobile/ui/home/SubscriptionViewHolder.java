/*
 * Filled once when SubscriptionAdapter inflates a row, then read back from the row's tag each time
 * the row is reused.
 */
package com.yy.mobile.ui.home;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

/** The views of one row of the subscription panel (the tag of the row view). */
final class SubscriptionViewHolder {
    RecycleImageView thumbView;
    TextView nameView;
    TextView usersView;
}
