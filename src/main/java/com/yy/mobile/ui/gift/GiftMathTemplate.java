/*
 * Provides a shared instance through getInstance and defines the five COMBOGRADE constants.
 */
package com.yy.mobile.ui.gift;

public final class GiftMathTemplate {

    public static final GiftMathTemplate getInstance() {
        return GiftMathTemplateHolder.INSTANCE;
    }

    public enum COMBOGRADE {
        DIAMONDS_NONE, DIAMONDS_TONG, DIAMONDS_YING, DIAMONDS_JING, DIAMONDS_DIAMONDS
    }

}
