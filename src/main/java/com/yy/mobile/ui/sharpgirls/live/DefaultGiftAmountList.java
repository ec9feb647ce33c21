/*
 * Builds the fixed list of nine gift amount choices in display order. Each choice pairs an amount
 * with a label read from a string resource and is tied to the owning GiftAmountAdapter. The
 * constructor does all the work, so the list is complete as soon as it is made. Changing an amount
 * or the order here also changes which amount AmountCacheArray maps to each row position.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;

import java.util.ArrayList;

class DefaultGiftAmountList extends ArrayList<GiftAmountItem> {
    /**
     * The adapter handed to every GiftAmountItem built here.
     */
    final GiftAmountAdapter owner;
    /**
     * Used only to resolve the label strings while the constructor runs.
     */
    final Context context;

    DefaultGiftAmountList(GiftAmountAdapter owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
        // Items are added in display order: a -1 entry first, then amounts falling from 1931 to 1.
        // Each label comes from a string resource on the given context.
        add(new GiftAmountItem(this.owner, -1, this.context.getString(R.string.gift_1931_amount_others)));
        add(new GiftAmountItem(this.owner, 1931, this.context.getString(R.string.gift_1931_amount_1931)));
        add(new GiftAmountItem(this.owner, 1314, this.context.getString(R.string.gift_1931_amount_1314)));
        add(new GiftAmountItem(this.owner, 520, this.context.getString(R.string.gift_1931_amount_520)));
        add(new GiftAmountItem(this.owner, 188, this.context.getString(R.string.gift_1931_amount_188)));
        add(new GiftAmountItem(this.owner, 66, this.context.getString(R.string.gift_1931_amount_66)));
        add(new GiftAmountItem(this.owner, 30, this.context.getString(R.string.gift_1931_amount_30)));
        add(new GiftAmountItem(this.owner, 10, this.context.getString(R.string.gift_1931_amount_10)));
        // The last row, position 8, is amount 1, giving nine rows in all.
        add(new GiftAmountItem(this.owner, 1, this.context.getString(R.string.gift_1931_amount_1)));
    }
}
