/*
 * Free gift item with fixed id -1000; GiftQueueManager.getFreeGiftCount leaves these out of its
 * total.
 */
package com.garvato.core.gift;

/**
 * 鲜花礼物
 */
public final class FlowerGiftPropsItem extends GiftFreePropsItem {

    public FlowerGiftPropsItem() {
        super();
        giftId = -1000;
        name = "鲜花";
        desc = "flower_gif";
    }

}
