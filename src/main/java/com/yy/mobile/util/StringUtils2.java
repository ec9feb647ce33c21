/*
 * Null-tolerant emptiness checks overloaded by type, plus small collection helpers; every alias
 * forwards to the matching isEmpty. The overload is chosen by static type, so a String reaches the
 * CharSequence version.
 */
package com.yy.mobile.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Emptiness checks for text, collections, maps and arrays: null counts as empty. */
public class StringUtils2 {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) { return isEmpty(s); }
    public static boolean isNullOrEmpty(Collection<?> c) { return isEmpty(c); }
    public static boolean isNullOrEmpty(Map<?, ?> m) { return isEmpty(m); }
    public static boolean a(CharSequence s) { return isEmpty(s); }
    public static boolean isEmptyList(Collection<?> c) { return isEmpty(c); }
    public static boolean isListEmpty(Collection<?> c) { return isEmpty(c); }
    public static boolean isArrayEmpty(Object[] a) { return isEmpty(a); }

    /** True for null or text of only whitespace. */
    public static boolean isBlank(CharSequence s) {
        // trim strips only characters up to U+0020, so other Unicode spaces count as content.
        return s == null || s.toString().trim().length() == 0;
    }

    public static <T> void copyInto(Collection<? extends T> from, Collection<T> to) {
        // to must accept additions; a null from or a null to throws.
        to.addAll(from);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // The list is backed by the array and has a fixed size, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(items);
    }
}
