/*
 * Suggestion row. A topCid above 0 makes SearchResultAdapter enter the channel instead of
 * searching the text.
 */
package com.yy.mobile.ui.search.item;

/** A suggestion while typing: a key to search, or a channel (topCid, subCid) to enter. */
public class SearchResultItem extends ListItem {
    public String text;
    public long topCid;
    public long subCid;
}
