/*
 * Plain, mutable record of one public chat line; its strings default to empty rather than null.
 */
package com.garvato.core.channel;

/**
 * One line of the public chat: who wrote it (uid, nickname) in which sub-channel (sid), and the
 * text. Gift, flower, song and noble lines are subclasses; type, tag and extraFlag tell kinds of
 * lines apart for them.
 */
public class ChannelMessage {
    public long uid;
    public long sid;
    public String nickname = "";
    public String text = "";
    public int nobleLevel;
    public int type;
    public String tag = "";
    public int extraFlag;

    @Override
    public String toString() {
        // Omits type, tag and extraFlag, so two lines that differ only in those print alike.
        return "ChannelMessage{ nickname='" + nickname + '\'' + ", text='" + text + '\'' + ", uid=" + uid + ", sid=" + sid + ", nobleLevel=" + nobleLevel + '}';
    }
}
