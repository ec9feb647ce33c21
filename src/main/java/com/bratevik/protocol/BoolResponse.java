/*
 * Simple response of type 7; flag comes only from the constructor, since unmarshall reads nothing
 * beyond the parent's data.
 */
package com.bratevik.protocol;

public final class BoolResponse extends SimpleResponse {
    public boolean flag;

    public BoolResponse(boolean z) {
        this.type = 7;
        this.flag = z;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
    }

}
