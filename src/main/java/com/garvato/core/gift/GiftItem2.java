/*
 * One gift event waiting to be shown, built by GiftQueueManager.addSmallGift or addGiftItem and
 * passed through its queues.
 */
package com.garvato.core.gift;

public final class GiftItem2 {
    /**
     * Names start empty, so toString shows empty text rather than null when no name is assigned.
     */
    public String fromName = "";
    public String toName = "";
    public long fromUid;
    public long toUid;
    public int num;
    public int type;
    public String giftName = "";
    public int grade;
    /**
     * Key passed in by the caller of the add methods and kept as given.
     */
    public String sourceKey;
    public int combo;
    public int sequence;

    /**
     * sourceKey and sequence are left out of the printed form.
     */
    @Override
    public final String toString() {
        return new StringBuilder("GiftItem{")
                .append("from_uid=")
                .append(fromUid)
                .append(", from_name='")
                .append(fromName).append('\'')
                .append(", to_uid=")
                .append(toUid)
                .append(", to_name='")
                .append(toName).append('\'')
                .append(", num=")
                .append(num)
                .append(", type=")
                .append(type)
                .append(", giftName='")
                .append(giftName).append('\'')
                .append(", grade=")
                .append(grade)
                .append(", combo=")
                .append(combo)
                .append('}')
                .toString();
    }
}
