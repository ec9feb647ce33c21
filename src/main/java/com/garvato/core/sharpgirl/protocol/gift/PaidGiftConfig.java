/*
 * One shared holder of the paid gift list. Getting and setting are synchronized and each copies
 * the list, so callers never share its storage.
 */
package com.garvato.core.sharpgirl.protocol.gift;

import java.util.ArrayList;
import java.util.List;

/**
 * The girl group's paid gifts, as the last loaded config gave them (GiftConfigManager.loadConfig).
 */
public final class PaidGiftConfig {
    private static final PaidGiftConfig instance = new PaidGiftConfig();
    private List<SharpGiftInfo> paidGiftItems = new ArrayList<SharpGiftInfo>();

    public static PaidGiftConfig getInstance() {
        return instance;
    }

    public synchronized List<SharpGiftInfo> getPaidGiftItems() {
        // Changing the returned list leaves the held one untouched.
        return new ArrayList<SharpGiftInfo>(paidGiftItems);
    }

    public synchronized void setPaidGiftItems(List<SharpGiftInfo> items) {
        paidGiftItems = new ArrayList<SharpGiftInfo>(items);
    }
}
