/*
 * One entry of SearchResult.anchors, filled when the search answer's JSON becomes a SearchResult;
 * the channel ids and two song previews are flattened into plain fields.
 */
package com.garvato.core.search.data;

/**
 * An anchor found by a search: liveStatus "1" is live now (in channel sid/ssid); the first two of
 * the anchor's songs come with it.
 */
public class AnchorData {
    public long uid;
    public String anchorId;
    public String name;
    public String avatarUrl;
    public String liveStatus;
    public long sid;
    public long ssid;
    public String firstSongName;
    public String firstSongThumb;
    public String firstSongHot;
    public String secondSongName;
    public String secondSongThumb;
    public String secondSongHot;
}
