package com.yy.mobile.ui.gift;

/**
 * Holds the one GiftMathTemplate, made when the holder class is first used.
 */
final class GiftMathTemplateHolder {
    static final GiftMathTemplate INSTANCE = new GiftMathTemplate();
}
