/*
 * Static helpers; containsUrl runs the link pattern of RichTextLinkMatcher.
 */
package com.yy.mobile.richtext;

/**
 * Checks and trims applied to chat texts before they are shown.
 */
public final class RichTextUtils {
    /** Longest text shown whole. */
    public static final int MAX_LENGTH = 500;

    public static boolean containsUrl(CharSequence text) {
        return RichTextLinkMatcher.containsLink(text);
    }

    /**
     * Cuts the text to MAX_LENGTH characters and marks the cut with "...".
     */
    public static String limitLength(String text) {
        // A 600-character text becomes its first 500 characters plus "...", 503 in all; a text of
        // exactly 500 is returned unchanged.
        return text.length() > MAX_LENGTH ? text.substring(0, MAX_LENGTH) + "..." : text;
    }
}
