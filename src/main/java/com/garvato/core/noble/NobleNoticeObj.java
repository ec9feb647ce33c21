/*
 * A plain state object whose defaults mean saved at "0" with no clicks recorded, so a fresh
 * instance serves when nothing was saved.
 */
package com.garvato.core.noble;

import java.util.HashMap;
import java.util.Map;

/**
 * The noble expiry notice state kept as JSON in prefs ("nobledue_notice"): the day it was saved
 * (server seconds as a string) and, per uid, whether the "me" entry and the head entry were
 * clicked that day.
 */
public class NobleNoticeObj {
    public String saveTime = "0";
    /**
     * Keyed by uid as Long, so lookups need a long key; an int key autoboxes to Integer and finds
     * nothing.
     */
    public Map<Long, Boolean> hasClickMeMap = new HashMap<Long, Boolean>();
    public Map<Long, Boolean> hasClickHeadMap = new HashMap<Long, Boolean>();

    @Override
    public String toString() {
        return "NobleNoticeObj{saveTime=" + saveTime + ", hasClickMeMap=" + hasClickMeMap + ", hasClickHeadMap="
                + hasClickHeadMap + "}";
    }
}
