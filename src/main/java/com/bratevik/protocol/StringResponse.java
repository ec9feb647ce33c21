/*
 * Simple response of type 4 that reads one string through popString into text.
 */
package com.bratevik.protocol;

public final class StringResponse extends SimpleResponse {
    public String text;

    public StringResponse() {
        this.type = 4;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.text = popString();
    }

}
