/*
 * Request with subtype 11 that pushes two blobs, then the item count, then each item in list
 * order, then the base context.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

public final class BlobListRequest extends BaseRequest {
    public byte[] firstData;
    public byte[] secondData;
    public List<byte[]> items = new ArrayList<>();

    @Override
    public final int getSubType() {
        return 11;
    }

    @Override
    public final byte[] marshall() {
        pushBytes(this.firstData);
        pushBytes(this.secondData);
        // The count goes first so the reader knows how many blobs follow; an empty list pushes
        // just 0.
        pushInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            pushBytes(items.get(i));
        }
        return super.marshall();
    }
}
