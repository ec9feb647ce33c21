/*
 * Reads four fields in fixed order after the base fields: two ints, then two strings.
 */
package com.bratevik.protocol;

/**
 * Session event 20003: a public chat line in a sub-channel.
 */
public class ChannelTextEvent extends ExtResponse {
    public int sid;
    public int uid;
    public String nickname;
    public String text;

    public ChannelTextEvent() {
        this.correlationId = 10003;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        sid = popInt();
        uid = popInt();
        // The strings are read in wire order, nickname before text; swapping these lines would mix
        // them up.
        nickname = popString();
        text = popString();
    }
}
