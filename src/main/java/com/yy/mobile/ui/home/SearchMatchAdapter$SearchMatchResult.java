/*
 * Serializable record for one search match: its display title, icon, account number and the ids of
 * its top and sub channels.
 */
package com.yy.mobile.ui.home;

import java.io.Serializable;

public class SearchMatchAdapter$SearchMatchResult implements Serializable {
    public String icon;
    public long subCid;
    public String title;
    public long topAsid;
    public long topCid;
}
