package com.yy.mobile.ui.gift;

/**
 * One row of the gift amount list: the amount (-1 for "other amount") and its label.
 */
final class AmountItem {
    final int amount;
    final String label;

    AmountItem(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }
}
