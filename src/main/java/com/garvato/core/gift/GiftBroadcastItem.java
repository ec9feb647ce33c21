/*
 * Record built by GiftQueueManager.addBroadcastGift and handed out through pollBroadcast.
 */
package com.garvato.core.gift;

public final class GiftBroadcastItem {
    public int combo;

    public int count;

    public int grade;

    public String name = "";

    public int num;

    public int typeId;
}
