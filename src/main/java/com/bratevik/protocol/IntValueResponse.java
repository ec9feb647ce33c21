/*
 * Simple response of type 3; parseBody reads the parent's data and then one int into value.
 */
package com.bratevik.protocol;

public final class IntValueResponse extends SimpleResponse {
    public int value;

    public IntValueResponse() {
        this.type = 3;
    }

    public final void parseBody(byte[] bArr) {
        super.unmarshall(bArr);
        this.value = popInt();
    }
}
