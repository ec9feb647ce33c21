/*
 * Declares the search requests screens make; each one answers later through ISearchClient
 * callbacks rather than a return value, and the history methods work on stored keys.
 */
package com.garvato.core.search;

import com.garvato.core.ICoreModule;

/**
 * Search: hot lives, hot songs and recommended tags for the empty search screen, suggestions while
 * typing, results by type (0 all, 1 anchors, 2 songs), and the local history of searched keys.
 * Answers go to ISearchClient.
 */
public interface SearchCore extends ICoreModule {

    void reqHotLive();

    void reqAssocSearch(String key);

    /**
     * page goes to the server as given, and a new search of a type drops the answer kept for that
     * type until this search succeeds.
     */
    void reqV3Search(String key, int type, int page);

    /**
     * Hands the last answer of that type, if one came since its search was asked, to the result
     * pages again (a page made after it came gets it).
     */
    void reqLastV3Search(int type);

    /**
     * Answers OnGetHisSearchKeys with the keys, oldest first.
     */
    void getHisSearchKeys();

    /**
     * Stores key as the newest history key (an equal older one is dropped).
     */
    void saveSerachKey(String key);

    void deleteSearchKey(String key);

    void clearHisSearchKeys();
}
