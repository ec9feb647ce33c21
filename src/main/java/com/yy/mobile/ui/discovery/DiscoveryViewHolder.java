/*
 * Caches the child views of one inflated discovery row together with its click listener.
 * DiscoveryAdapter stores it as the row's tag, so rebinding a recycled row needs no repeated view
 * lookups. It also keeps the owning fragment.
 */
package com.yy.mobile.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class DiscoveryViewHolder {

    RecycleImageView iconView;
    TextView nameView;
    RecycleImageView dotView;
    TextView titleView;
    TextView extraTextView;
    TextView countView;
    RecycleImageView newMarkView;
    ItemClickListener clickListener;
    ImageView animView;
    View dividerView;
    final DiscoveryFragment fragment;

    private DiscoveryViewHolder(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    DiscoveryViewHolder(DiscoveryFragment discoveryFragment, byte b) {
        this(discoveryFragment);
    }
}
