/*
 * Compares runs of a shared char array character by character over their common length, so a run
 * matching the other's prefix compares as 0. Two static runs shared by every instance let a
 * comparison against the sentinel record the matched run in current.
 */
package com.yy.mobile.richtext;

/**
 * A run of characters inside a shared char array, compared lexicographically.
 */
public final class CharRun implements Comparable<Object> {
    public int length;
    public int offset;
    public char[] chars;

    EmoticonEntry emoticon;

    @Override
    public final int compareTo(Object o) {
        CharRun other = (CharRun)o;
        CharRun end = null;

        if (sentinel != null) {
            if (this == sentinel)
                end = other;
            else
                end = this;
        }

        final int len = Math.min(length, other.length);
        for (int i = 0; i < len; ++i) {
            if (chars[offset + i] > other.chars[other.offset + i])
                return 1;
            if (chars[offset + i] < other.chars[other.offset + i])
                return -1;
        }

        // Example: sentinel "ab" against "abc" returns -1 here, since the other run continues past
        // the matched prefix; against "ab" it falls through and returns 0.
        if (end != null && end.length > sentinel.length)
            return end == this ? 1 : -1;

        // Reset the sentinel
        if (sentinel != null) {
            current = end;
            sentinel.length = 0;
        } else
            current = null;

        return 0;
    }

    static CharRun current = new CharRun();
    static CharRun sentinel = new CharRun();
}
