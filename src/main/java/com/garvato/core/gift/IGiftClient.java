/*
 * Callbacks that gift code fires to listening clients: combo end and timeout, free gift count and
 * status changes, config arrival, money confirmation prompts, and the results of sending each kind
 * of gift.
 */
package com.garvato.core.gift;

import com.garvato.core.ICoreClient;

public abstract interface IGiftClient extends ICoreClient {
    public abstract void onComboFinished();

    public abstract void onComboTimeout();

    public abstract void onFreeGiftCountChange(int freeGiftCountRemaing);

    public abstract void onFreeGiftGet();

    public abstract void onFreeGiftStatusUpdate(int alertStatus);

    public abstract void onGiftConfigGet();

    /**
     * Receives the component for which the user's pay confirmation is needed.
     */
    public abstract void onMoneyMinConfirm(AbstractGiftComponent requestComponent);

    public abstract void onSendComboGift(int giftId, int giftCount, int comboId, int sendTime, int receiveTime);

    public abstract void onSendFreeGift(int giftCount, int giftId, int allGiftCount);

    public abstract void onSendPaidGift(int giftCount, int giftId, int sendTime);

    public abstract void onSendUnionGift(int giftId, int comboId, long sendTime, long receiveTime);

    public abstract void onUnionStatusGet(int gabeValue1, long gabeValue2);
}
