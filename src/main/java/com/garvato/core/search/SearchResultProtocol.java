package com.garvato.core.search;

/**
 * The channel search answer of the older search protocol (ISearchClient.OnChannelSearchRsp); the
 * app now searches over HTTP (SearchCoreImpl) and nothing sends it.
 */
public final class SearchResultProtocol {

    /**
     * One channel of that answer.
     */
    public static class SearchResultMarshall {
    }
}
