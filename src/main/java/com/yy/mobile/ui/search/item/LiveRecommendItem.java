/*
 * Data for a live row. bindRow shows the name, recommendation and thumbnail; sid and ssid choose
 * the channel that opens.
 */
package com.yy.mobile.ui.search.item;

/** A recommended live channel row. */
public class LiveRecommendItem extends ListItem {
    public String liveName;
    public String recommendation;
    public String thumb;
    public long sid;
    public long ssid;
}
