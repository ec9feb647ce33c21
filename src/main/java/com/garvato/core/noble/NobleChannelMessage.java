/*
 * Channel message that adds an image uri and a sex code; toString prints them after the inherited
 * nickname, text, uid, sid and noble level.
 */
package com.garvato.core.noble;

import com.garvato.core.channel.ChannelMessage;

public final class NobleChannelMessage extends ChannelMessage {

    public String imageUri;
    public int sex;

    @Override
    public final String toString() {
        return "ChannelMessage{ nickname='" + nickname + '\'' + ", text='" + text + '\'' + ", uid=" + uid + ", sid=" + sid + ", nobleLevel=" + nobleLevel + ", imageUri=" + imageUri + ", sex=" + sex + '}';
    }
}
