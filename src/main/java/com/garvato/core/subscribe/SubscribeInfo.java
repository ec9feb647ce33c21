/*
 * Plain mutable holder filled field by field from a list answer. Its toString prints only uid,
 * nickName, sid and clickable, and leaves the other fields out.
 */
package com.garvato.core.subscribe;

/**
 * An anchor in a subscribe list (BookAnchorListInfoRsp item keys 1-12: uid, four numbers, live
 * flag, sid, sub sid, fans count, nick name, face index, face url). clickable: live now, so the
 * room can be entered.
 */
public class SubscribeInfo {
    public long uid;
    public int code4Value;
    public int code5Value;
    public int code6Value;
    public int code7Value;
    public boolean clickable;
    public long sid;
    public long subSid;
    public int fansCount;
    public String nickName;
    public int faceType;
    public String faceUrl;

    @Override
    public String toString() {
        return "SubscribeInfo{uid=" + uid + ", nickName=" + nickName + ", sid=" + sid + ", clickable=" + clickable + "}";
    }
}
