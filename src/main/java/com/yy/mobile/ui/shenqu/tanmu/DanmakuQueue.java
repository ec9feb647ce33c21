/*
 * Holds the bullet comments waiting for a row in FIFO order behind one lock.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import java.util.LinkedList;

/**
 * The bullet comments waiting for a row, oldest first; shared by the UI and the render thread.
 */
final class DanmakuQueue {
    private final LinkedList<DanmakuMessage> messages = new LinkedList<DanmakuMessage>();

    /**
     * Every method locks the queue object, so an add and a poll from different threads never
     * interleave.
     */
    synchronized void add(DanmakuMessage message) {
        messages.add(message);
    }

    synchronized DanmakuMessage poll() {
        // Returns null when the queue is empty.
        return messages.poll();
    }

    synchronized void clear() {
        messages.clear();
    }

    synchronized int size() {
        return messages.size();
    }
}
