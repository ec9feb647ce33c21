/*
 * Labels a gift config entry as one of three kinds.
 */
package com.garvato.core.gift;

/**
 * Kind of a gift in the gift config: free, paid, or a combo (union) of several gifts.
 */
public enum GiftConfigType {
    FreeGift, PaidGift, GiftCombo
}
