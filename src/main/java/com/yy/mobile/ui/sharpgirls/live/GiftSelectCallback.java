package com.yy.mobile.ui.sharpgirls.live;

import com.garvato.core.gift.GiftItem;

/**
 * 礼物选择后接口回调接口。
 *
 */
public interface GiftSelectCallback {

    /**
     * Called with the gift picked in the pager.
     */
    void onGiftSelected(final GiftItem gift);
}
