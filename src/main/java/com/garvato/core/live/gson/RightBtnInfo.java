/*
 * A plain holder with no logic: every field is public and set directly, holding Java defaults (0,
 * null, false) until then.
 */
package com.garvato.core.live.gson;

/**
 * A button of the girl-group pages' title bar, as the web page describes it: icon code, title,
 * badge, and whether it toggles.
 */
public class RightBtnInfo {
    public int icon;
    public int identifier;
    public String title;
    public String badge;
    public boolean selectable;
    public boolean selected;
}
