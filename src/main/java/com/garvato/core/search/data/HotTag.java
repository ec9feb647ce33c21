/*
 * Element type of the list reqHotLive parses from the searchHot array and keeps as hotSongs.
 */
package com.garvato.core.search.data;

/**
 * A hot song shown on the search screen before anything is searched.
 */
public class HotTag {
    public String songId;
    public String songName;
    public String singer;
    public String thumbUrl;
    public String playUrl;
    public String hotScore;
}
