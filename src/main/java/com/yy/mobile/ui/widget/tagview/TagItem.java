/*
 * Holds one tag's data; only name is fixed at construction, and TagView reads name, highlighted,
 * hot and recommended to label and colour it.
 */
package com.yy.mobile.ui.widget.tagview;

/**
 * One tag of a {@link TagView}: its text, where it leads (uri, or a search by name) and its kind.
 */
public class TagItem {

    public final String name;
    public String uri;
    public boolean hot;
    public boolean latest;
    public boolean highlighted;
    public boolean recommended;
    public boolean specialSearch;

    public TagItem(String name) {
        this.name = name;
    }
}
