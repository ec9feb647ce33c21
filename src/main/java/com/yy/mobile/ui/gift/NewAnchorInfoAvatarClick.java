/*
 * A one-method callback with no arguments, so the implementer has to find the selected gift
 * itself.
 */
package com.yy.mobile.ui.gift;

/**
 * Told by GiftPagerAdapter when a dragged gift is dropped above the panel: send the selected gift.
 */
interface NewAnchorInfoAvatarClick {
    void onSendClick();
}
