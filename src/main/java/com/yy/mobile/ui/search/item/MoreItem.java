/*
 * Data for the more row. bindRow shows a fixed title, and SearchResultAdapter2 switches to the tab
 * in type.
 */
package com.yy.mobile.ui.search.item;

/** "More" at the end of a result section; type is the search tab it leads to (1 anchors, 2 songs). */
public class MoreItem extends ListItem {
    public int type;
}
