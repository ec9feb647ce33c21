/*
 * Data for a hot song row. It is shown like RelatedSongItem and played by songId and playUrl.
 */
package com.yy.mobile.ui.search.item;

/** A hot song row. */
public class SearchSongItem extends ListItem {
    public String songId;
    public String songName;
    public String singer;
    public String thumbUrl;
    public String playUrl;
    public String hotScore;
}
