/*
 * Callbacks for the combo control: onComboGoneClick gets a Rect, and onSend gets a gift item and
 * an int.
 */
package com.garvato.core.gift;

import android.graphics.Rect;

import com.garvato.core.ICoreClient;

public abstract interface IGiftComboClient extends ICoreClient {
    public abstract void onComboGoneClick(Rect rect);

    public abstract void onSend(GiftItem paramGiftItem, int paramInt);
}
