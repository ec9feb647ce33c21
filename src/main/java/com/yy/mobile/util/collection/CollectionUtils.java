package com.yy.mobile.util.collection;

import com.yy.mobile.util.StringUtils2;

/** Another name for the emptiness checks of StringUtils2. */
public class CollectionUtils extends StringUtils2 {
}
