/*
 * Decodes one user's chat rights: three ints name the channel, sub-channel and user, then five
 * flags follow. Every field is read by position, so moving one pop shifts all later values.
 */
package com.bratevik.protocol;

/**
 * Session event 20040: the chat and voice rights of a user in a sub-channel.
 */
public class UserChatCtrlEvent extends ExtResponse {
    public int topSid;
    public int subSid;
    public int uid;
    public boolean disableAllText;
    public boolean disableText;
    public boolean disableVisitorText;
    public boolean disableVoice;
    public boolean inSpeakableList;

    public UserChatCtrlEvent() {
        this.correlationId = 10040;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topSid = popInt();
        subSid = popInt();
        uid = popInt();
        // The five flags are read in this exact order; swapping two pops swaps their meanings.
        disableAllText = popBool();
        disableText = popBool();
        disableVisitorText = popBool();
        disableVoice = popBool();
        inSpeakableList = popBool();
    }
}
