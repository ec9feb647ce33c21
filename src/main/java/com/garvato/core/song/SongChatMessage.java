/*
 * Channel chat line for song-request pushes; its constructor blanks tag, text, type, uid and
 * extraFlag.
 */
package com.garvato.core.song;

import com.garvato.core.channel.ChannelMessage;

public final class SongChatMessage extends ChannelMessage {
    public SongChatMessage() {
        this.tag = "";
        this.text = "";
        this.type = 0;
        this.uid = 0;
        this.extraFlag = 0;
    }
}
