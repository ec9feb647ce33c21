/*
 * Tracks how many comments are crossing one BarrageView row. occupy marks the row busy. release
 * frees it once the count drops to zero and then starts the next queued message in the same row.
 */
package com.yy.mobile.ui.shenqu.tanmu;

/**
 * One row of the BarrageView: busy while a comment crosses it; when the last one has gone, the
 * next queued comment starts in it.
 */
final class DanmakuLane {
    final BarrageView view;
    /**
     * Counts items currently in this lane; it is changed only while holding this lane's lock.
     */
    private int active;

    DanmakuLane(BarrageView view) {
        this.view = view;
    }

    private int row(ScrollDanmaku item) {
        float[] y = item.properties.get(1);
        // y is read from property key 1 (0 when absent) and rounded by adding 0.5; the height
        // passed on is at least 1.
        int row = BarrageView.rowAt((int) ((y == null ? 0 : y[0]) + 0.5F), Math.max(item.bitmap.getHeight(), 1));
        // The row is clamped into the rowBusy array; with four rows, 7 becomes 3 and -1 becomes 0.
        return Math.max(0, Math.min(row, view.rowBusy.length - 1));
    }

    synchronized void occupy(ScrollDanmaku item) {
        active++;
        view.rowBusy[row(item)].set(true);
    }

    void release(ScrollDanmaku item) {
        // The row is computed outside the lock because it depends only on the item.
        int row = row(item);
        synchronized (this) {
            active--;
            if (active > 0) {
                return;
            }
            view.rowBusy[row].set(false);
        }
        // The queue is polled outside the lane lock, so the lane lock is not held while the queue
        // is locked.
        DanmakuMessage message = view.messageQueue.poll();
        if (message != null) {
            PreparedDanmaku prepared = view.positioner.prepare(message);
            // The new item's y is rowSpacing plus the bitmap height times the row; for example
            // rowSpacing 10, height 30 and row 2 give 70.
            view.createItem(prepared, BarrageView.rowSpacing + prepared.bitmap.getHeight() * row).inLane(this).start();
        }
    }
}
