/*
 * Response with correlationId 39 that reads uid, subSid and result in that order.
 */
package com.bratevik.protocol;

public final class ChangeFolderResponse extends ExtResponse {
    public int uid;
    public int subSid;
    public int result;

    public ChangeFolderResponse() {
        this.correlationId = 39;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.uid = popInt();
        this.subSid = popInt();
        this.result = popInt();
    }

    @Override
    public final String toString() {
        // The text puts result first, even though result is the last of the three fields read.
        return "ETChangeFolderRes res:" + this.result + " uid " + this.uid + " subsid " + this.subSid;
    }
}
