/*
 * Logs a failed game-config request from fetchLiveState; the stored state flag stays unchanged and
 * nothing is retried.
 */
package com.yy.mobile.ui.gamelive;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class LiveStateErrorListener implements ErrorListener {
    @Override
    public final void onErrorResponse(RequestError error) {
        Logger2.info("PartnerTv", "[GameLiveHelper].[getFeedbackClassify].[Failure].[Error]" + error);
    }
}
