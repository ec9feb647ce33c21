/*
 * Request with subtype 14 that pushes a count and then each property as a 16-bit key and a blob,
 * before the base context.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class ShortMapRequest extends BaseRequest {
    SparseArray<byte[]> properties = new SparseArray<>();

    @Override
    public final int getSubType() {
        return 14;
    }

    public final void putProperty(int i, byte[] bArr) {
        this.properties.put(i, bArr);
    }

    @Override
    public final byte[] marshall() {
        int size = this.properties.size();
        pushInt(size);
        for (int i = 0; i < size; i++) {
            // keys go on the wire as 16-bit values
            short keyAt = (short) this.properties.keyAt(i);
            pushShort(keyAt);
            // The lookup uses the narrowed key, which equals the stored key only for keys from
            // -32768 to 32767; a key of 70000 is looked up as 4464.
            pushBytes(this.properties.get(keyAt));
        }
        return super.marshall();
    }
}
