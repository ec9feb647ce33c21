/*
 * Parses the answer and always calls onQueryLoveIncV2 exactly once, so the fragment sees one
 * result per answer.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

/** The answer to a love +1: its result code. */
final class LoveIncSuccessListener implements ResponseListener<String> {
    final YY1931WorksFragment fragment;

    LoveIncSuccessListener(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Text that is not JSON, or a missing result field, leaves -1, the same code the error
        // listener reports.
        int result = -1;
        try {
            result = new JSONObject(response).optInt("result", -1);
        } catch (Exception e) {
            Logger2.error(this, "1931 love answer " + response, e);
        }
        fragment.onQueryLoveIncV2(result);
    }
}
