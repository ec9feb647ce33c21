/*
 * Builds one noble row of the ranking from a string map; number texts go through
 * RichestTopItem.parseLong, so a missing or unreadable value becomes 0.
 */
package com.garvato.core.channel.richesttop;

import java.util.Map;

/**
 * One of the room's noble buyers: how many times they opened noble status here (count) and what
 * they gave (score). Read from an answer map: uid, nick, avatarUrl, count, score.
 */
public class NobleTopUser extends RichestTopItem {
    public String avatarUrl;
    public int count;
    public long score;

    static NobleTopUser from(Map<String, String> map) {
        NobleTopUser user = new NobleTopUser();
        user.uid = parseLong(map.get("uid"));
        user.nickname = map.get("nick");
        user.avatarUrl = map.get("avatarUrl");
        // The cast keeps the low 32 bits, so a count above the int range wraps; a missing count
        // gives 0.
        user.count = (int) parseLong(map.get("count"));
        user.score = parseLong(map.get("score"));
        return user;
    }
}
