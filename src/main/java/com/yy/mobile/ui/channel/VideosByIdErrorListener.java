/*
 * Whatever the RequestError, onQueryGetVideosById gets null, the same value
 * VideosByIdSuccessListener hands on for an unusable answer.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

/** A failed list request ends like an empty answer: the no-data view. */
final class VideosByIdErrorListener implements ErrorListener {
    final YY1931WorksFragment fragment;

    VideosByIdErrorListener(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        fragment.onQueryGetVideosById(null);
    }
}
