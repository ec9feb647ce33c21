/*
 * Filled by a feature and handed to updateMessage, which may set messageId and always sets
 * relateTab.
 */
package com.garvato.core.discovery;

/**
 * New messages of one Discovery feature: how many, the id the core gave this news (0 when there
 * is none) and whether it concerns the tab's red dot.
 */
public class DiscoveryMessage {
    public int count;
    public long messageId;
    public boolean relateTab;

    @Override
    public String toString() {
        // Used in the core's log line for each update.
        return "[count = " + count + ", messageId = " + messageId + ", relateTab = " + relateTab + "]";
    }
}
