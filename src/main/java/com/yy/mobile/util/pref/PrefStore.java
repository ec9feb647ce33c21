/*
 * The only constructor is private, so the class serves only for the inherited static getInstance
 * and instance.
 */
package com.yy.mobile.util.pref;

/** Another name for SharedPrefs. */
public class PrefStore extends SharedPrefs {
    private PrefStore() {
        super(null);
    }
}
