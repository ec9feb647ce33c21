/*
 * Simple response of type 6 that reads nothing beyond the parent's data.
 */
package com.bratevik.protocol;

public final class EmptyResponse extends SimpleResponse {
    public EmptyResponse() {
        this.type = 6;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
    }

}
