/*
 * Simple response of type 2 that reads one text value through popText into name.
 */
package com.bratevik.protocol;

public final class NameResponse extends SimpleResponse {
    public String name;

    public NameResponse() {
        this.type = 2;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.name = popText();
    }

}
