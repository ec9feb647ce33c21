/*
 * Holds a progress value and its total, both longs fixed at construction and passed to progress
 * callbacks; toString prints both.
 */
package com.yy.mobile.http;

public final class ProgressInfo {

    private long progress;

    private long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    @Override public String toString() {
        return "ProgressInfo{" +
                "progress=" + progress +
                ", total=" + total +
                '}';
    }
}
