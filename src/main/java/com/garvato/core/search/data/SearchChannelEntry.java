/*
 * Element of SearchResult.channels; it holds the channel both as a string number and as two long
 * ids, with type kept as a string.
 */
package com.garvato.core.search.data;

/**
 * A channel found by a search: channelId is the number users type, topCid/subCid the channel to
 * join; type "1" hides the channel entry.
 */
public class SearchChannelEntry {
    public String channelId;
    public long topCid;
    public long subCid;
    public String name;
    public String description;
    public String iconUrl;
    public String type;
}
