/*
 * Plain holder for one row's views, kept together with its SubscribeAdapter; the view fields are
 * assigned from outside this class.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;

/** The views of one row of the follow list (the tag of the row view). */
final class SubscriptionViewHolder {
    final SubscribeAdapter adapter;
    ImageView unsubscribeButton;
    CircleImageView portraitView;
    TextView nameView;

    SubscriptionViewHolder(SubscribeAdapter adapter) {
        this.adapter = adapter;
    }
}
