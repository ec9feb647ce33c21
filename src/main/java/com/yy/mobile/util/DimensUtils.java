package com.yy.mobile.util;

/** Another name for DimensionUtils. */
public class DimensUtils extends DimensionUtils {
}
