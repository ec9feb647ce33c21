/*
 * Gift config entry of type FreeGift that also carries how many the user holds and when they
 * expire, as set by GiftQueueManager.
 */
package com.garvato.core.gift;

public class GiftFreePropsItem extends GiftItem {
    /**
     * 免费礼物数目
     */
    public Integer num;
    /**
     * 免费礼物多久后到期
     */
    public Integer countDown = 0;
    /**
     * 是否倒计时 默认为true 收到该礼物的倒计时后设为false
     */
    public boolean isCountDown = true;

    public GiftFreePropsItem() {
        super(GiftConfigType.FreeGift);
    }

    /**
     * url prints as description, desc as gifPath and count as grade.
     */
    @Override
    public String toString() {
        return "GiftFreePropsItem [num=" + num + ",countDown=" + countDown
        		+ ",isCountDown=" + isCountDown + ", description=" + url
                + ", gifPath=" + desc
                + ", grade=" + count + ", type=" + giftId + ", name=" + name
                + ", iconPath=" + picUrl + "]";
    }
}
