/*
 * Request with subtype 1 that pushes two strings, the client type, the extra data and a count of
 * key-blob properties, then the base context.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class LoginRequest extends BaseRequest {
    private String primaryText = "";
    private String secondaryText = "";
    private byte[] extraData = new byte[0];
    private int clientType = 0;
    private SparseArray<byte[]> properties = new SparseArray<>();

    public LoginRequest(String str, String str2) {
        this.primaryText = str;
        this.secondaryText = str2;
    }

    @Override
    public final int getSubType() {
        return 1;
    }

    public final void setExtraData(byte[] bArr) {
        // A null argument is ignored, so extraData keeps its prior value and is never pushed as
        // null.
        if (bArr != null) {
            this.extraData = bArr;
        }
    }

    public final void setClientType(int i) {
        this.clientType = i;
    }

    @Override
    public final byte[] marshall() {
        int i = 0;
        pushString(this.primaryText);
        pushString(this.secondaryText);
        pushInt(this.clientType);
        pushBytes(this.extraData);
        int size = this.properties.size();
        pushInt(size);
        // Each property is pushed as an int key followed by its blob, in the SparseArray's
        // ascending key order; an empty map pushes only 0.
        while (i < size) {
            int keyAt = this.properties.keyAt(i);
            pushInt(keyAt);
            pushBytes(this.properties.get(keyAt));
            i++;
        }
        return super.marshall();
    }
}
