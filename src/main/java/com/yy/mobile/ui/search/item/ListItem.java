/*
 * Common base of every search row type, so a single list can mix them.
 */
package com.yy.mobile.ui.search.item;

/** One row of a search list; isLast marks the last row shown in its section. */
public abstract class ListItem {
    public boolean isLast;
}
