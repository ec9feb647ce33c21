/*
 * Element of SearchResult.songs; it repeats HotTag's song fields and adds the anchor as both a
 * string id and a numeric uid.
 */
package com.garvato.core.search.data;

/**
 * A song (short video) found by a search, with the anchor who sings it.
 */
public class RelatedSongData {
    public String songId;
    public String songName;
    public String singer;
    public String thumbUrl;
    public String playUrl;
    public String hotScore;
    public String anchorId;
    public long anchorUid;
}
