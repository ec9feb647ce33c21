package com.yy.mobile.common;

import com.yy.mobile.store.GlobalValues;

/** Another name for GlobalValues. */
public class KeyValueStore extends GlobalValues {
}
