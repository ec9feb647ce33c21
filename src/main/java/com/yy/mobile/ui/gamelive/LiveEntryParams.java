/*
 * Room and login values that enterGameLive copies into the launch intent as extras, with only sid
 * and subSid set by the constructor.
 */
package com.yy.mobile.ui.gamelive;

public final class LiveEntryParams {
    public long sid;
    public long subSid;
    public String snapshot;
    public int gameId;
    public String username;
    public String password;

    public LiveEntryParams(long sid, long subSid) {
        this.sid = sid;
        this.subSid = subSid;
    }
}
