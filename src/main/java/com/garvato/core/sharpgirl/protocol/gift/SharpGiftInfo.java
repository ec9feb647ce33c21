/*
 * A paid gift entry built on GiftItem, with config type PaidGift fixed in the constructor; its
 * boxed fields start at 1, 0 and 0, plus an empty map.
 */
package com.garvato.core.sharpgirl.protocol.gift;

import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.gift.GiftItem;

import java.util.HashMap;
import java.util.Map;

/**
 * One paid gift of the girl group's gift config (GiftConfigManager.loadConfig). giftType picks
 * the amount levels (GiftAmountAdapter.filterByType); uniqueId tells the gift apart in the
 * pages; price is shown in its cell; extendInfo goes out with the send request.
 */
public final class SharpGiftInfo extends GiftItem {
    public Integer giftType = 1;
    public Long uniqueId = 0L;
    /** Hundredths of a Y coin, as the config gives it. */
    public Integer price = 0;
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public SharpGiftInfo() {
        super(GiftConfigType.PaidGift);
    }

    @Override
    public String toString() {
        // Leaves out price and extendInfo, while giftId and name come from GiftItem.
        return "SharpGiftInfo{giftId=" + giftId + ", giftType=" + giftType + ", name=" + name + ", uniqueId=" + uniqueId + '}';
    }
}
