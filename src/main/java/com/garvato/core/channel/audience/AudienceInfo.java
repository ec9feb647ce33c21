/*
 * Plain data for one row of the channel's online list. Identity is the uid alone, so sets and maps
 * of rows keep one entry per user whatever name, type or state say.
 */
package com.garvato.core.channel.audience;

/**
 * A user in the channel's online list. Equal by uid. type 1 is an anchor; a user's row (uid above
 * 0, not a marker row) can be expanded to show its menu.
 */
public class AudienceInfo {
    public long uid;
    public String name = "";
    public String description = "";
    public int type;
    public int state;
    public String portraitUrl = "";
    public int portraitIndex;
    public int nobleLevel;
    public int guardianLevel;
    public Boolean expanded = Boolean.FALSE;

    public boolean isAnchor() {
        return type == 1;
    }

    public boolean isExpandable() {
        return uid > 0;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into an int as Long.hashCode does, which keeps it consistent with
        // equals comparing uid only; e.g. uid 5 hashes to 5.
        return (int) (uid ^ (uid >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudienceInfo && ((AudienceInfo) o).uid == uid;
    }

    @Override
    public String toString() {
        return "AudienceInfo{uid=" + uid + ", name=" + name + ", type=" + type + "}";
    }
}
