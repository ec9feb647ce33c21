/*
 * Plain holder that ArtistImpl fills from each tab row; missing or non-numeric numbers are 0.
 */
package com.garvato.core.artist;

/**
 * A tab of the anchor page: tabKind 0 with a tabUrl is a web page; otherwise tabType picks the
 * native page (1, 2, 3).
 */
public class AnchorTabInfo {
    public int tabType;
    public int tabKind;
    public String tabUrl;
    public String title;
}
