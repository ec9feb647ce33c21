/*
 * Called by GiftDragListener when a dragged gift is released over the drop target.
 */
package com.yy.mobile.ui.sharpgirls.live;

/**
 * 拖动发送礼物后接口回调接口。
 *
 */
public interface GiftDropCallback {

    void onGiftDropped();

}
