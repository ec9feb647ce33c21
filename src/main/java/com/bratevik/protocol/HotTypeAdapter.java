package com.bratevik.protocol;

/**
 * Session event 20044: a user's role in a sub-channel changed (op: added or removed).
 */
public class HotTypeAdapter extends ExtResponse {
    public int topSid;
    public int subSid;
    public int admin;
    public int uid;
    public int roler;
    public int op;

    public HotTypeAdapter() {
        this.correlationId = 10044;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topSid = popInt();
        subSid = popInt();
        admin = popInt();
        uid = popInt();
        roler = popInt();
        op = popInt();
    }
}
