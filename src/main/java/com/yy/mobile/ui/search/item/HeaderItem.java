/*
 * Data for a section title row. bindRow shows only its title, in the header view.
 */
package com.yy.mobile.ui.search.item;

/** A section title row; showDivider draws the divider above it, isRelated marks a result section. */
public class HeaderItem extends ListItem {
    public String title;
    public boolean showDivider;
    public boolean isRelated;
}
