/*
 * Data for a song result. bindRow shows the name, singer and thumbnail, and a tap plays it by
 * songId and playUrl.
 */
package com.yy.mobile.ui.search.item;

/** A song found by the search. */
public class RelatedSongItem extends ListItem {
    public String songId;
    public String songName;
    public String singer;
    public String thumbUrl;
    public String playUrl;
    public String hotScore;
    public String anchorId;
    public long anchorUid;
}
