/*
 * Holds a string-keyed map of blobs; entries stays null until assigned.
 */
package com.bratevik.protocol;

import java.util.Map;

public final class StringBytesMap {
    public Map<String, byte[]> entries;

    public StringBytesMap(){
    }

}
