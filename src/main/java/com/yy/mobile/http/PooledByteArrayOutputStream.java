/*
 * A byte output stream that borrows its backing arrays from a BufferPool and returns them there,
 * rather than letting the base class allocate them. Each write grows the array through the pool,
 * and close hands the array back.
 */
package com.yy.mobile.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final BufferPool pool;

    public PooledByteArrayOutputStream(BufferPool pool, int size) {
        this.pool = pool;
        // Asks for at least 256 bytes, so a size of 0 still starts with a usable array.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    @Override public void close() throws IOException {
        pool.returnBuf(buf);
        // Drops this stream's reference to the array it has just returned to the pool.
        buf = null;
        super.close();
    }

    @Override public void finalize() {
        pool.returnBuf(buf);
    }

    private void ensureCapacity(int extra) {
        if (count + extra > buf.length) {
            // Requests double the needed length: with count 200 and 100 extra, a 600-byte array is
            // requested. The data is copied before the old array goes back to the pool.
            byte[] newbuf = pool.getBuf((count + extra) * 2);
            System.arraycopy(buf, 0, newbuf, 0, count);
            pool.returnBuf(buf);
            buf = newbuf;
        }
    }

    @Override public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
