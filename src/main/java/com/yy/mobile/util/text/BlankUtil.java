package com.yy.mobile.util.text;

import com.yy.mobile.util.StringUtils2;

/** Another name for the emptiness checks of StringUtils2. */
public class BlankUtil extends StringUtils2 {
}
