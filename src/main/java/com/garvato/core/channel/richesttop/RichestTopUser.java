/*
 * Builds one spender row of the ranking from a string map. Number texts go through parseLong, so a
 * missing or bad value gives 0, and a missing displayId falls back to the uid.
 */
package com.garvato.core.channel.richesttop;

import java.util.Map;

/**
 * One of the room's top spenders. Read from an answer map: uid, nick, faceUrl, faceIndex,
 * identityType (2 = noble), nobleLevel, displayId.
 */
public class RichestTopUser extends RichestTopItem {
    public String faceUrl;
    public int faceIndex;
    public int identityType;
    public int nobleLevel;
    /**
     * The "" default only lasts until from runs, which always writes a value.
     */
    public String displayId = "";

    static RichestTopUser from(Map<String, String> map) {
        RichestTopUser user = new RichestTopUser();
        user.uid = parseLong(map.get("uid"));
        user.nickname = map.get("nick");
        user.faceUrl = map.get("faceUrl");
        user.faceIndex = (int) parseLong(map.get("faceIndex"));
        user.identityType = (int) parseLong(map.get("identityType"));
        user.nobleLevel = (int) parseLong(map.get("nobleLevel"));
        // With no displayId key, a row whose uid is "123" gets displayId "123", and one with no
        // uid gets "0"; a displayId that is present is used as is.
        user.displayId = map.get("displayId") == null ? String.valueOf(user.uid) : map.get("displayId");
        return user;
    }
}
