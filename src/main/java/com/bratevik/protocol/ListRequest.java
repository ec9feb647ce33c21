/*
 * Request with subtype 12 that pushes a boolean, an int array, then the item count and each item
 * in list order, before the base context.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

public final class ListRequest extends BaseRequest {
    public boolean flag;
    public int[] indices;
    public List<byte[]> items = new ArrayList<>();

    @Override
    public final int getSubType() {
        return 12;
    }

    @Override
    public final byte[] marshall() {
        pushBool(Boolean.valueOf(this.flag));
        pushIntArray(this.indices);
        pushInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            pushBytes(items.get(i));
        }
        return super.marshall();
    }
}
