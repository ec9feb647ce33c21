/*
 * Decodes a user's profile change; nick and sign stay raw bytes, so the reader decides how to turn
 * them into text.
 */
package com.bratevik.protocol;

/**
 * Session event 20032: a user in the channel changed nick, gender or signature.
 */
public class UserInfoChangedEvent extends ExtResponse {
    public int uid;
    public byte[] nick;
    public int gender;
    public byte[] sign;

    public UserInfoChangedEvent() {
        this.correlationId = 10032;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
        nick = popBytes();
        // gender sits between the two byte fields in the message, so it is popped between them.
        gender = popInt();
        sign = popBytes();
    }
}
