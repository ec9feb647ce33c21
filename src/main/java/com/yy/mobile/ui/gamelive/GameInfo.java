/*
 * Holds one game entry; entries are equal when their gameId matches, which PullList's duplicate
 * check uses.
 */
package com.yy.mobile.ui.gamelive;

public final class GameInfo {
    public int gameId;
    public String gameName;
    public String imgBigUrl;
    public String liveCount;

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GameInfo && gameId == ((GameInfo) obj).gameId;
    }
}
