/*
 * Holds the callbacks SearchCoreImpl uses to hand search answers to screens. SearchCoreImpl names
 * these methods as strings in its notifyClients calls, so renaming a method here means renaming
 * that string too.
 */
package com.garvato.core.search;

import com.garvato.core.ICoreClient;
import com.garvato.core.search.data.HotTag;
import com.garvato.core.search.data.LiveRecommend;
import com.garvato.core.search.data.SearchResult;
import com.garvato.core.search.data.TagRecommend;

import java.util.List;

public interface ISearchClient extends ICoreClient {

    void OnChannelSearchRsp(long code, String key, List<SearchResultProtocol.SearchResultMarshall> results);

    void OnGetAssocSearchRsp(String key, List<String> assocKeys);

    /**
     * result is the raw answer code, and list is null whenever the code is not 0.
     */
    void OnQueryHotTagShenquRsp(int result, List<HotTag> list);

    /**
     * title and hotLives are both null when the request fails.
     */
    void OnHotLiveRsp(String title, List<LiveRecommend> hotLives);

    void OnHotTagSerachKeyRsp(List<TagRecommend> tags);

    void OnGetHotSearchKeys(List<String> hotKeys);

    void OnGetHisSearchKeys(List<String> keys);

    void OnNewSearchRsp(String key, int code, int type, SearchResult result);

    /**
     * code 0 with the results of this type; on failure code -1 and an empty result.
     */
    void OnV3SearchRsp(String key, int code, int type, SearchResult result);
}
