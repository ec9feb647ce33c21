/*
 * Success callback of the batch love-count request. It parses the JSON answer and passes its data
 * object to the works fragment.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

/** The love counts: {"code": 0, "data": {id: count}}. */
final class BatchLovesSuccessListener implements ResponseListener<String> {
    final YY1931WorksFragment fragment;

    BatchLovesSuccessListener(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The code field is not checked; any answer with a data object is used, and one
            // without it is ignored silently.
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data != null) {
                fragment.onQueryBatchLoves(data);
            }
        } catch (Exception e) {
            // Malformed JSON, or an exception thrown by onQueryBatchLoves, is logged with the raw
            // answer and not passed on.
            Logger2.error(this, "1931 loves answer " + response, e);
        }
    }
}
