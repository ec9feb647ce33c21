/*
 * Parses the game-config response from fetchLiveState and saves its state value in preferences
 * under gameliveshowwindow.
 */
package com.yy.mobile.ui.gamelive;

import android.text.TextUtils;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.PrefStore;

import org.json.JSONObject;

final class LiveStateResponseListener implements ResponseListener {
    @Override
    public final void onResponse(Object response) {
        // A null or empty response leaves the stored value untouched, and so does invalid JSON,
        // which is only logged.
        if (!TextUtils.isEmpty((String) response)) {
            try {
                JSONObject json = new JSONObject((String) response);
                // optInt gives 0 when state is missing or not numeric, so 0 is stored in that
                // case.
                int state = json.optInt("state");
                Logger2.debug("PartnerTv", "state = " + state);
                PrefStore.getInstance().putInt("gameliveshowwindow", state);
            } catch (Exception e) {
                Logger2.error("PartnerTv", "[Suggest].[getFeedbackClassify] ERROR", e);
            }
        }
    }
}
