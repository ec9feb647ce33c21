/*
 * The error half of the love request: whatever the RequestError, the fragment is told result -1,
 * the same fallback the success listener uses.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class LoveIncErrorListener implements ErrorListener {
    final YY1931WorksFragment fragment;

    LoveIncErrorListener(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        fragment.onQueryLoveIncV2(-1);
    }
}
