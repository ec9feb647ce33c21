/*
 * Response with correlationId 10046 that reads an int and two blobs, decoded as UTF-16LE text and
 * UTF-8 text.
 */
package com.bratevik.protocol;

import java.io.UnsupportedEncodingException;

public final class StringPairResponse extends ExtResponse {
    public int value;
    public String text;
    public String wideText;

    public StringPairResponse() {
        this.correlationId = 10046;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.value = popInt();
        // The first blob read is the wide text and the second the UTF-8 text, the reverse of the
        // fields' declared order.
        byte[] wideBytes = popBytes();
        byte[] textBytes = popBytes();
        try {
            this.wideText = new String(wideBytes, "utf-16LE");
            this.text = new String(textBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
