/*
 * Parses the answer text and always calls onQueryGetVideosById exactly once, with a list or with
 * null.
 */
package com.yy.mobile.ui.channel;

import com.garvato.core.channel.yy1931works.ChannelYY1931WorkInfo;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The 1931 works list: {"code": 0, "data": [videos]}; any other answer hands on null. */
final class VideosByIdSuccessListener implements ResponseListener<String> {
    final YY1931WorksFragment fragment;

    VideosByIdSuccessListener(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        List<ChannelYY1931WorkInfo> infos = null;
        try {
            JSONObject json = new JSONObject(response);
            JSONArray data = json.optJSONArray("data");
            // A non-zero or missing code, or no data array, leaves infos null; code 0 with an
            // empty array gives an empty list instead of null.
            if (json.optInt("code", -1) == 0 && data != null) {
                infos = new ArrayList<ChannelYY1931WorkInfo>();
                for (int i = 0; i < data.length(); i++) {
                    // If getJSONObject or fromJson throws, the catch still hands on the list built
                    // so far, e.g. if the third of three entries fails, the fragment receives the
                    // first two.
                    infos.add(ChannelYY1931WorkInfo.fromJson(data.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Logger2.error(this, "1931 works answer " + response, e);
        }
        fragment.onQueryGetVideosById(infos);
    }
}
