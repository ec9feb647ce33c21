/*
 * One union gift event, built by GiftQueueManager.addUnionGift or addUnionSendGift and read back
 * through its poll and peek methods; names start empty, so toString shows empty text when none is
 * given.
 */
package com.garvato.core.gift;

public final class UnionGiftItem {
    public int unionId;
    public int fromId;
    public int toId;
    public String fromName = "";
    public String toName = "";

    @Override
    public final String toString() {
        return new StringBuilder("UnionGiftItem{")
        .append("unionId=")
                .append(unionId)
                .append(", fromId=")
                .append(fromId)
                .append(", toId=")
                .append(toId)
                .append(", fromName='")
                .append(fromName).append('\'')
                .append(", toName='")
                .append(toName).append('\'')
                .append('}')
                .toString();
    }
}
