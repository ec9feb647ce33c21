package com.yy.mobile.util;

/** Another name for DisplayUtils. */
public class ScreenUtils extends DisplayUtils {
}
