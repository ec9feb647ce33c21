package com.garvato.core.utils;

import com.yy.mobile.util.StringUtils2;

/** Another name for the emptiness checks of StringUtils2. */
public class StringChecker extends StringUtils2 {
}
