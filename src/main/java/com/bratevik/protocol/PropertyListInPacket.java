/*
 * Decodes an inbound version int and a counted array of string-keyed byte maps, one for each
 * property set.
 */
package com.bratevik.protocol;

import java.util.HashMap;

public final class PropertyListInPacket extends BaseResponse {
    public int version;
    public StringBytesMap[] properties;

    public PropertyListInPacket() { this.correlationId = 15; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        version = readInt();
        int cnt = readInt();
        // A count below zero or above the input length is rejected before the array is sized.
        if (cnt < 0 || cnt > data.length)
            throw new IllegalArgumentException("invalid property count: " + cnt);
        properties = new StringBytesMap[cnt];
        for (int i = 0; i < cnt; i++) {
            properties[i] = new StringBytesMap();
            int entries = readInt();
            properties[i].entries = new HashMap<>();
            for (int j = 0; j < entries; j++) {
                String key = readString();
                byte[] val = readBytes();
                // Entries with a null key or value are skipped; a key repeated within one set
                // keeps the last value.
                if (val != null && key != null)
                    properties[i].entries.put(key, val);
            }
        }
    }
}
