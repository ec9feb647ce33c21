/*
 * Plain data for an anchor result, filled by the search code and read by bindRow and
 * SearchResultAdapter2.
 */
package com.yy.mobile.ui.search.item;

/** An anchor found by the search. liveStatus "1" is live. */
public class AnchorItem extends ListItem {
    public long uid;
    public String anchorId;
    public String name;
    public String avatarUrl;
    public String liveStatus;
    public long sid;
    public long ssid;
}
