/*
 * Gift config entry of type PaidGift with a price.
 */
package com.garvato.core.gift;

/**
 * <p/>
 * 功能：付费礼物
 */
public final class GiftPaidPropsItem extends GiftItem {
   

    // 道具价格
    public Integer price;

    public GiftPaidPropsItem() {
        super(GiftConfigType.PaidGift);
    }

    /**
     * url prints as description, desc as gifPath and count as grade, as in GiftFreePropsItem.
     */
    @Override
    public final String toString() {
        return "GiftPaidPropsItem [price=" + price + ", grade=" + count
                + ", description=" + url + ", gifPath=" + desc + ", type="
                + giftId + ", name=" + name
                + ", iconPath=" + picUrl + "]";
    }
}
