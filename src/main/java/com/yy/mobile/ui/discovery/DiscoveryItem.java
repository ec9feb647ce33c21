/*
 * Plain row data for the discovery list: icon, label and flags.
 */
package com.yy.mobile.ui.discovery;

public final class DiscoveryItem {
    public boolean animating;
    public int backgroundRes;
    public boolean enabled;
    public boolean pinned;
    public String text;
}
