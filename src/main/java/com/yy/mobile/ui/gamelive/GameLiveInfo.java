/*
 * Data holder for one live game entry whose equality depends only on gameId.
 */
package com.yy.mobile.ui.gamelive;

public final class GameLiveInfo {
    public long sid;
    public long subSid;
    public String name;
    public String description;
    public String iconUrl;
    public int gameId;
    public String packageUrl;

    public long size;

    public int version;
    public int status;
    public int rank;

    public boolean live;

    /**
     * Two entries with the same gameId are equal even when sid, name, status or live differ.
     */
    @Override
    public final boolean equals(Object otherObj) {
        return otherObj instanceof GameLiveInfo && this.gameId ==
                ((GameLiveInfo) otherObj).gameId;
    }
}
