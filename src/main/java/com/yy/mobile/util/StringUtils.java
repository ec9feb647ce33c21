/*
 * Extends StringUtils2 with lenient number parsing, numeric checks, truncation and keyword
 * highlighting. Every parse alias routes to safeParseLong, and highlight without a colour uses
 * HIGHLIGHT_COLOR.
 */
package com.yy.mobile.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Number parsing that falls back to 0, and text helpers; emptiness checks come from StringUtils2. */
public class StringUtils extends StringUtils2 {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#ff8900");

    /** The number in s, or 0 when s is empty or not a number. */
    public static long safeParseLong(String s) {
        try {
            // trim lets " 42 " parse as 42.
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int safeParseInt(String s) {
        // The cast keeps only the low 32 bits, so "4294967297" gives 1, not 0.
        return (int) safeParseLong(s);
    }

    public static long parseLong(String s) { return safeParseLong(s); }
    public static long toLong(String s) { return safeParseLong(s); }
    public static long parseSongId(String s) { return safeParseLong(s); }
    public static int parseInt(String s) { return safeParseInt(s); }
    public static int toInt(String s) { return safeParseInt(s); }

    /** True for a non-empty string of decimal digits. */
    public static boolean isNumeric(String s) {
        // \d matches digits only, so a sign or a decimal point fails the check, e.g. "-5" is not
        // numeric.
        return !isEmpty(s) && s.matches("\\d+");
    }

    /** A keyword made of digits names a channel by its id. */
    public static boolean isChannelKeyword(String s) {
        return isNumeric(s);
    }

    /** "" for null, else the text. */
    public static String normalize(String s) {
        return s == null ? "" : s;
    }

    /** The first maxLength characters followed by suffix, or s itself when it is no longer. */
    public static String ellipsize(String s, int maxLength, String suffix) {
        // For example ("abcdef", 3, "...") gives "abc...", while a null s stays null.
        return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength) + suffix;
    }

    public static CharSequence highlight(String text, String keyword) {
        return highlight(text, keyword, HIGHLIGHT_COLOR);
    }

    /** The text with every occurrence of keyword in the given colour. */
    public static CharSequence highlight(String text, String keyword, int color) {
        if (text == null) return "";
        SpannableString span = new SpannableString(text);
        // An empty keyword would match at the same index forever, so the method returns before
        // reaching the loop.
        if (isEmpty(keyword)) return span;
        // The search resumes after each match, so matches never overlap: "aaa" with keyword "aa"
        // colours only the first two characters.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            // Each occurrence gets its own span object, because setting one span object a second
            // time moves it instead of adding a copy.
            span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
