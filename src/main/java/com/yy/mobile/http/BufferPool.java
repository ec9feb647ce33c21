/*
 * A synchronized first-fit pool: getBuf takes the first stored array at least len long, and
 * returnBuf appends, then drops the oldest arrays until the total is back within the limit.
 */
package com.yy.mobile.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses byte arrays for reading response bodies, keeping at most sizeLimit bytes of them.
 */
public final class BufferPool {
    private final List<byte[]> buffers = new ArrayList<byte[]>();
    private final int sizeLimit;
    /**
     * Sum of the lengths of the pooled arrays; never above sizeLimit once returnBuf ends.
     */
    private int size;

    public BufferPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns a pooled array of at least len bytes, or a new one.
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            // First fit, not best fit: with 8 KB and 4 KB stored, a 2 KB request takes the 8 KB
            // array, so callers must use len rather than buf.length.
            if (buf.length >= len) {
                size -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        // A new array is not counted in size until it is returned.
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        // An array larger than the whole pool is dropped at once; null is ignored.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffers.add(buf);
        size += buf.length;
        // Evicts oldest first: with a 64 KB limit holding 40 KB and 20 KB, returning 10 KB drops
        // the 40 KB array and leaves 30 KB.
        while (size > sizeLimit) {
            size -= buffers.remove(0).length;
        }
    }
}
