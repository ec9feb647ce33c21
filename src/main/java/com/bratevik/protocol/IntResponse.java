/*
 * Simple response of type 1; its int is read only by parseBody and not by unmarshall.
 */
package com.bratevik.protocol;

public final class IntResponse extends SimpleResponse {
    public int value;

    public IntResponse() {
        this.type = 1;
    }

    public final void parseBody(byte[] bArr) {
        super.unmarshall(bArr);
        this.value = popInt();
    }
}
