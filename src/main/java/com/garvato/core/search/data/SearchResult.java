/*
 * Target type the search answer's data is turned into. Each list starts empty, so a failed search
 * can hand out a new instance unchanged.
 */
package com.garvato.core.search.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of one search; the lists are never null.
 */
public class SearchResult {
    public List<AnchorData> anchors = new ArrayList<AnchorData>();
    public List<RelatedSongData> songs = new ArrayList<RelatedSongData>();
    public List<SearchChannelEntry> channels = new ArrayList<SearchChannelEntry>();
}
