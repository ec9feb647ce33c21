/*
 * Sends search requests over HTTP and turns each JSON answer into ISearchClient callbacks. Every
 * request goes through get with an Answer, which parses the code and data envelope, passes data
 * only when the code is 0, and runs onData again with -1 and null if handling throws. reqHotLive
 * fills hotLiveTitle, hotLives and hotSongs; reqV3Search copies them into the answer it sends to
 * the result pages and keeps in pageAnswers for reqLastV3Search. Every history call reads the
 * whole stored list, changes it and writes it back.
 */
package com.garvato.core.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.search.data.HotTag;
import com.garvato.core.search.data.LiveRecommend;
import com.garvato.core.search.data.SearchResult;
import com.garvato.core.search.data.TagRecommend;
import com.garvato.core.utils.HttpParamUtils;
import com.yy.mobile.ui.search.SearchResultFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SearchCore over HTTP (ApiUrls search addresses, answers {"code":0,"data":...}); the history keys
 * are kept in SharedPrefs as a JSON array, oldest first. Search results also go to the result
 * pages (SearchResultFragment) with the last hot lives and hot songs, which they show when a search
 * finds nothing; a page made after its answer came asks for it (reqLastV3Search).
 */
public class SearchCoreImpl extends BaseCore implements SearchCore {
    /**
     * Preference key for the JSON history list; it is package-visible, as readHistory is.
     */
    static final String HISTORY_KEY = "search_history_keys";
    /**
     * Set by the last hot-live answer and null before one arrives or after one fails; every later
     * search answer copies it.
     */
    private String hotLiveTitle;
    private List<LiveRecommend> hotLives;
    /**
     * Set by the last searchHot answer and null after a failure; it is also copied into search
     * answers.
     */
    private List<HotTag> hotSongs;
    /** The last answer of each type as the result pages get it, kept for a page made later. */
    private final Map<Integer, Object[]> pageAnswers = new HashMap<Integer, Object[]>();

    /**
     * One HTTP answer: code and data, or code -1 and null data when the request or its body fails.
     */
    abstract class Answer implements ResponseListener<String>, ErrorListener {
        /**
         * Gets data only when the code is 0; any other code comes with null data, so
         * implementations test data for null.
         */
        abstract void onData(int code, JsonElement data);

        @Override
        public void onResponse(String response) {
            // These defaults stand for failure. A body that is not a JSON object, or has no code,
            // delivers -1 with no data: for example, a plain text body makes getAsJsonObject
            // throw.
            int code = -1;
            JsonElement data = null;
            try {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                code = json.get("code").getAsInt();
                // data may be absent even when code is 0, and then onData sees code 0 with null
                // data.
                data = json.get("data");
            } catch (Exception e) {
                Logger2.error(SearchCoreImpl.this, "bad search answer: " + response, e);
                // Makes a half-read answer still count as failed.
                code = -1;
            }
            deliver(code, data);
        }

        @Override
        public void onErrorResponse(RequestError error) {
            Logger2.error(SearchCoreImpl.this, "search request error = " + error);
            deliver(-1, null);
        }

        private void deliver(int code, JsonElement data) {
            try {
                // Hides data behind any non-zero code, so each handler decides by data being null.
                onData(code, code == 0 ? data : null);
            } catch (Exception e) {
                Logger2.error(SearchCoreImpl.this, "bad search data: " + data, e);
                // A handler that throws while reading data (for example, a missing "title") runs
                // once more with -1 and null, so clients still get their callback.
                onData(-1, null);
            }
        }
    }

    private void get(String url, RequestParams params, Answer answer) {
        // The same Answer serves as both the success listener and the error listener, so either
        // outcome reaches deliver.
        RequestManager.getInstance().addStringRequest(url, params, answer, answer);
    }

    /**
     * Fires three independent requests whose answers may arrive in any order; each answer updates
     * only its own state and callback.
     */
    @Override
    public void reqHotLive() {
        get(ApiUrls.liveSearchRecommend, HttpParamUtils.createCommonParams(), new Answer() {
            @Override
            void onData(int code, JsonElement data) {
                // data is an object holding "title" and a "list" array.
                String title = data == null ? null : data.getAsJsonObject().get("title").getAsString();
                List<LiveRecommend> lives = data == null ? null
                        : JsonUtils.parseJsonArray(data.getAsJsonObject().getAsJsonArray("list"), LiveRecommend.class);
                // Overwritten even on failure, so a later search answer carries null hot lives
                // rather than older ones.
                hotLiveTitle = title;
                hotLives = lives;
                notifyClients(ISearchClient.class, "OnHotLiveRsp", title, lives);
            }
        });
        get(ApiUrls.searchHot, HttpParamUtils.createCommonParams(), new Answer() {
            @Override
            void onData(int code, JsonElement data) {
                // searchHot answers with a bare array of songs.
                List<HotTag> songs = data == null ? null : JsonUtils.parseJsonArray(data.getAsJsonArray(), HotTag.class);
                hotSongs = songs;
                // Only this callback receives the code; the other two signal failure by null.
                notifyClients(ISearchClient.class, "OnQueryHotTagShenquRsp", code, songs);
            }
        });
        get(ApiUrls.searchRecommend, HttpParamUtils.createCommonParams(), new Answer() {
            @Override
            void onData(int code, JsonElement data) {
                // Recommended tags are passed on but not kept.
                List<TagRecommend> tags = data == null ? null : JsonUtils.parseJsonArray(data.getAsJsonArray(), TagRecommend.class);
                notifyClients(ISearchClient.class, "OnHotTagSerachKeyRsp", tags);
            }
        });
    }

    /**
     * Suggestions for a partial key. On failure the client gets an empty list rather than null,
     * paired with the key that was asked, which lets a client ignore answers to an older key.
     */
    @Override
    public void reqAssocSearch(final String key) {
        RequestParams params = HttpParamUtils.createCommonParams();
        params.put("key", key);
        get(ApiUrls.searchAssoc, params, new Answer() {
            @Override
            void onData(int code, JsonElement data) {
                List<String> keys = data == null ? new ArrayList<String>() : JsonUtils.parseJsonArray(data.getAsJsonArray(), String.class);
                notifyClients(ISearchClient.class, "OnGetAssocSearchRsp", key, keys);
            }
        });
    }

    @Override
    public void reqV3Search(final String key, final int type, final int page) {
        RequestParams params = HttpParamUtils.createCommonParams();
        params.put("key", key);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // Drops this type's kept answer first, so reqLastV3Search replays nothing while this
        // search is pending or if it fails. For example, a type-1 search that succeeds and is then
        // repeated and fails leaves no type-1 answer.
        pageAnswers.remove(type);
        get(ApiUrls.searchV3, params, new Answer() {
            @Override
            void onData(int code, JsonElement data) {
                // A failed search gets a fresh SearchResult whose lists start empty.
                SearchResult result = data == null ? new SearchResult() : JsonUtils.fromJson(data.toString(), SearchResult.class);
                // Sent for every answer, including failed ones with code -1.
                notifyClients(ISearchClient.class, "OnV3SearchRsp", key, code, type, result);
                if (code == 0) {
                    // The element order is the argument order setSearchResultDatas receives, so it
                    // must not change; the hot lists and title are whatever reqHotLive last
                    // stored, possibly null.
                    Object[] answer = {key, type, page, result, hotLives, hotSongs, hotLiveTitle};
                    // Kept per type, replacing any earlier answer of that type, for pages created
                    // after this point.
                    pageAnswers.put(type, answer);
                    notifyClients(SearchResultFragment.class, "setSearchResultDatas", answer);
                }
            }
        });
    }

    @Override
    public void reqLastV3Search(int type) {
        // Sends nothing when no answer of that type is kept, for example before the first success
        // or while a new search of that type runs.
        if (pageAnswers.containsKey(type)) {
            notifyClients(SearchResultFragment.class, "setSearchResultDatas", pageAnswers.get(type));
        }
    }

    static List<String> readHistory() {
        String json = SharedPrefs.getInstance().getString(HISTORY_KEY);
        // A missing preference yields a new empty list; callers change the returned list and write
        // it back.
        return json == null ? new ArrayList<String>() : JsonUtils.parseList(json, String.class);
    }

    private static void writeHistory(List<String> keys) {
        // Replaces the whole stored list on every call.
        SharedPrefs.getInstance().putString(HISTORY_KEY, JsonUtils.toJson(keys));
    }

    @Override
    public void getHisSearchKeys() {
        // Reads the preferences afresh on each call; nothing is cached.
        notifyClients(ISearchClient.class, "OnGetHisSearchKeys", readHistory());
    }

    @Override
    public void saveSerachKey(String key) {
        // A null key is ignored and the history stays as it was.
        if (key == null) {
            return;
        }
        List<String> keys = readHistory();
        // Removing and then appending moves a repeated key to the newest end: saving "a" into
        // ["a","b","c"] gives ["b","c","a"].
        keys.remove(key);
        keys.add(key);
        writeHistory(keys);
    }

    @Override
    public void deleteSearchKey(String key) {
        List<String> keys = readHistory();
        // Removes only the first equal entry, and an absent key still rewrites the unchanged list.
        keys.remove(key);
        writeHistory(keys);
    }

    @Override
    public void clearHisSearchKeys() {
        // Stores an empty JSON array rather than removing the preference, so readHistory parses it
        // back to an empty list.
        writeHistory(new ArrayList<String>());
    }
}
