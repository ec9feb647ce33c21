/*
 * Downloads a word list when constructed and answers substring checks against it. The constructor
 * sends the request, and its answer later reaches the listener, which swaps in a whole new list;
 * containHighSensitiveWord only reads whatever list is current. A failed or malformed download
 * leaves the empty list in place, and nothing sends the request again.
 */
package com.garvato.core.sensitivewords;

import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the word list from ApiUrls.sensitiveWordsConfig once, when created: a JSON object whose
 * "high" array holds the words that may not be sent. Until it has loaded, nothing matches.
 */
public class SensitiveWordsCoreImpl extends BaseCore implements SensitiveWordsCore {
    /**
     * volatile so that a list set by the response listener is seen by calls on other threads; the
     * list is replaced as a whole and never changed in place.
     */
    private volatile List<String> highWords = new ArrayList<String>();

    public SensitiveWordsCoreImpl() {
        RequestManager.getInstance().addStringRequest(ApiUrls.sensitiveWordsConfig, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not JSON or has no "high" array ends in the catch, keeping
                    // the previous list.
                    JSONArray array = new JSONObject(response).getJSONArray("high");
                    List<String> words = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        words.add(array.getString(i));
                    }
                    // The list is built fully before this assignment, so a check never sees a
                    // half-filled list.
                    highWords = words;
                } catch (JSONException e) {
                    Logger2.error("SensitiveWords", "bad word list", e);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                Logger2.error("SensitiveWords", "word list not loaded: " + error);
            }
        });
    }

    @Override
    public boolean containHighSensitiveWord(String content) {
        for (String word : highWords) {
            // Plain case-sensitive substring match, and empty words are skipped because every text
            // contains the empty string; for example, the words ["ab"] match "cabin".
            if (!word.isEmpty() && content.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
