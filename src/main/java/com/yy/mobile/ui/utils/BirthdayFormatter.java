/*
 * Turns a yyyyMMdd integer into a dashed date by cutting its decimal text; formatBirthday gives
 * the same result as format.
 */
package com.yy.mobile.ui.utils;

/**
 * Shows a birthday stored as yyyyMMdd (19900307) as "1990-03-07".
 */
public final class BirthdayFormatter {

    private BirthdayFormatter() {
    }

    /** 19900307 -> "1990-03-07"; a value that is not 8 digits is shown as it is. */
    public static String format(int birthday) {
        String s = String.valueOf(birthday);
        // Only eight characters are cut; 990307 or any negative value comes back as plain digits.
        if (s.length() != 8) {
            return s;
        }
        return formatDate(Integer.parseInt(s.substring(0, 4)), s.substring(4, 6), s.substring(6));
    }

    public static String formatBirthday(int birthday) {
        return format(birthday);
    }

    /** Month and day come zero-padded to two digits. */
    public static String formatDate(int year, String month, String day) {
        return year + "-" + month + "-" + day;
    }
}
