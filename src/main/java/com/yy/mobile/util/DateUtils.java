package com.yy.mobile.util;

/** Another name for TimeUtils. */
public class DateUtils extends TimeUtils {
}
