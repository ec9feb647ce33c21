package com.yy.mobile.ui.gift;

/**
 * 送礼回调接口
 *
 */
public interface GiftSendCallback {
}
