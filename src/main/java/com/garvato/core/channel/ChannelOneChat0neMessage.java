/*
 * Mutable, serializable record of one private chat line between two users; the form fields
 * describe the sender.
 */
package com.garvato.core.channel;

import java.io.Serializable;

/**
 * One line of a private chat in the channel. The sender's context (JSON of this class: text,
 * toNickname, sid) travels with the line and comes back in its answer.
 */
public class ChannelOneChat0neMessage implements Serializable {
    public long formUid;
    public String formNickname = "";
    public long toUid;
    public String toNickname = "";
    public String text = "";
    public long sid;
    /**
     * Only stored here; it starts empty and is left out of toString.
     */
    public String context = "";

    @Override
    public String toString() {
        return "ChannelOneChat0neMessage{formUid=" + formUid + ", formNickname=" + formNickname + ", toUid=" + toUid
                + ", toNickname=" + toNickname + ", text=" + text + ", sid=" + sid + "}";
    }
}
