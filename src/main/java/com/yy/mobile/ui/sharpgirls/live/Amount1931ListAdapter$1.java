package com.yy.mobile.ui.sharpgirls.live;

import android.content.Context;

import java.util.ArrayList;

class Amount1931ListAdapter$1 extends ArrayList<GiftAmountItem> {
    final GiftAmountAdapter owner;
    final Context val$context;

    Amount1931ListAdapter$1(GiftAmountAdapter owner, Context context) {
        super();
        this.owner = owner;
        this.val$context = context;
        // Items are added in display order: a -1 entry first, then amounts falling from 1931 to 1.
        // Each label comes from a string resource on the given context.
        add(new GiftAmountItem(this.owner, -1, this.val$context.getString(2131231722)));
        add(new GiftAmountItem(this.owner, 1931, this.val$context.getString(2131231723)));
        add(new GiftAmountItem(this.owner, 1314, this.val$context.getString(2131231724)));
        add(new GiftAmountItem(this.owner, 520, this.val$context.getString(2131231725)));
        add(new GiftAmountItem(this.owner, 188, this.val$context.getString(2131231726)));
        add(new GiftAmountItem(this.owner, 66, this.val$context.getString(2131231727)));
        add(new GiftAmountItem(this.owner, 30, this.val$context.getString(2131231728)));
        add(new GiftAmountItem(this.owner, 10, this.val$context.getString(2131231729)));
        add(new GiftAmountItem(this.owner, 1, this.val$context.getString(2131231730)));
    }
}
