/*
 * Reports a failed gift download: when the request for the gift URL fails, it builds a message
 * holding that URL and the request error and passes it to the owning view's callback as a play
 * failure.
 */
package com.yy.mobile.ui.gift.widget;

import android.support.annotation.NonNull;

import com.yy.mobile.http.RequestError;

final class ErrorListener implements com.yy.mobile.http.ErrorListener {

    final GiftEffectPlayView view;
    final String url;

    ErrorListener(@NonNull GiftEffectPlayView giftEffectPlayView, @NonNull String giftUrl) {
        this.view = giftEffectPlayView;
        this.url = giftUrl;
    }

    @Override
    public final void onErrorResponse(@NonNull RequestError requestError) {
        String ret = "onErrorResponse! url = " + url + ", error = " + requestError.toString();
        view.callback.onPlayFailed(ret);
    }
}
