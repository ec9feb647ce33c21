/*
 * A one-method callback that hands the selected GiftItem to whoever implements it.
 */
package com.yy.mobile.ui.gift;

import com.garvato.core.gift.GiftItem;

/**
 * Told by GiftPagerAdapter when a gift cell is selected.
 */
interface NewAnchorInfoLiveClick {
    void onGiftSelected(GiftItem gift);
}
