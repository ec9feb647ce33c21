/*
 * One amount-list row: a mutable amount, which the adapter overwrites after construction, plus its
 * display label; -1 marks a label-only row.
 */
package com.yy.mobile.ui.sharpgirls.live;

final class GiftAmountItem {
    final GiftAmountAdapter adapter;

    public GiftAmountItem(final GiftAmountAdapter adapter, final int amount, final String label) {
        this.adapter = adapter;
        this.amount = amount;
        this.label = label;
    }

    int amount;
    String label;
}
